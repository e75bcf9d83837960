/*
 * View binding for the main activity layout: a ConstraintLayout root with a banner view, a bottom
 * navigation bar and a navigation drawer. Both inflate methods route through bind, which looks up
 * each view by id. bind either returns a binding holding all of them or throws, naming the first
 * required id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.BannerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.draleza.texturesforminecraftpe.R;

public final class MainActivityBinding {
    public final BannerView bannerView;
    public final BottomNavigationView bottomNavigationView;
    public final NavigationView navigationDrawer;
    private final ConstraintLayout rootView;

    private MainActivityBinding(ConstraintLayout rootView, BannerView bannerView2, BottomNavigationView bottomNavigationView2, NavigationView navigationDrawer2) {
        this.rootView = rootView;
        this.bannerView = bannerView2;
        this.bottomNavigationView = bottomNavigationView2;
        this.navigationDrawer = navigationDrawer2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params, and the
        // root is added to it afterwards when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityBinding bind(View rootView2) {
        int i = R.id.banner_view;
        // bannerView is never null-checked, so it is simply null when the layout has no
        // banner_view.
        BannerView bannerView2 = (BannerView) ViewBindings.findChildViewById(rootView2, i);
        int id = R.id.bottomNavigationView;
        BottomNavigationView bottomNavigationView2 = (BottomNavigationView) ViewBindings.findChildViewById(rootView2, id);
        if (bottomNavigationView2 != null) {
            int i2 = R.id.navigation_drawer;
            NavigationView navigationDrawer2 = (NavigationView) ViewBindings.findChildViewById(rootView2, i2);
            if (navigationDrawer2 != null) {
                return new MainActivityBinding((ConstraintLayout) rootView2, bannerView2, bottomNavigationView2, navigationDrawer2);
            }
            // id starts as the bottom navigation id and is moved to the drawer id only after the
            // bar was found. If the bar is missing, the message names bottomNavigationView; if
            // only the drawer is missing, it names navigation_drawer.
            id = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
