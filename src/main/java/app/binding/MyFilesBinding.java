/*
 * View binding for the my-files layout: a ConstraintLayout root with an included app bar, a
 * no_file_text message, a TabLayout and a ViewPager2. bind checks the four ids in a fixed order
 * and builds the binding only when all of them are present; otherwise it throws, naming the first
 * one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draleza.texturesforminecraftpe.R;

public final class MyFilesBinding {
    /**
     * Holds a binding of the included layout, built by AppBarBinding.bind from the view with id
     * include, rather than a raw view.
     */
    public final AppBarBinding includedLayout;
    public final TextView noFileText;
    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private MyFilesBinding(ConstraintLayout rootView2, AppBarBinding includedLayout2, TextView noFileText2, TabLayout tabLayout2, ViewPager2 viewPager2) {
        this.rootView = rootView2;
        this.includedLayout = includedLayout2;
        this.noFileText = noFileText2;
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyFilesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent because attachToRoot is false; when attachToParent is true,
     * the root is added to parent by hand.
     */
    public static MyFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFilesBinding bind(View rootView2) {
        int i = R.id.include;
        View findChildViewById = ViewBindings.findChildViewById(rootView2, i);
        if (findChildViewById != null) {
            AppBarBinding bind = AppBarBinding.bind(findChildViewById);
            int i2 = R.id.no_file_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i2);
            if (textView != null) {
                int i3 = R.id.tab_layout;
                TabLayout tabLayout2 = (TabLayout) ViewBindings.findChildViewById(rootView2, i3);
                if (tabLayout2 != null) {
                    int i4 = R.id.view_pager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView2, i4);
                    if (viewPager2 != null) {
                        return new MyFilesBinding((ConstraintLayout) rootView2, bind, textView, tabLayout2, viewPager2);
                    }
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // i records the id of the first failed check. It keeps R.id.include if the include is
        // missing, and each else branch overwrites it with the id that was just not found. For
        // example, with the include and the text present but no tab_layout, i becomes i3 and the
        // exception names tab_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
