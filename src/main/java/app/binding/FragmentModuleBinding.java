/*
 * Holds the four view fields of the module data binding: ProgressBar, RecyclerView, TabLayout and
 * ViewPager2. The protected constructor assigns them once from views that
 * FragmentModuleBindingImpl has already found.
 */
package app.binding;

import android.view.View;

public abstract class FragmentModuleBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected FragmentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ProgressBar progressBar,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.google.android.material.tabs.TabLayout tabLayout,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        // ViewDataBinding is set up before any field is assigned; the subclass passes 0 local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
