/*
 * Builds the module binding from an inflated root: one mapBindings walk fills a 5-slot array, and
 * the slots are cast into the superclass fields. The dirty flag only records whether the initial,
 * empty binding pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

public class FragmentModuleBindingImpl extends FragmentModuleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the constructor's order: the RecyclerView is slot 3 and the
        // TabLayout slot 2, so the super call reads bindings[3] before bindings[2].
        sViewsWithIds.put(R.id.fragment_page_progress_bar, 1);
        sViewsWithIds.put(R.id.tab_layout_module, 2);
        sViewsWithIds.put(R.id.module_recycler_view, 3);
        sViewsWithIds.put(R.id.view_pager_module_category, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout, kept as a private field; clearing its tag and
        // calling setRootTag lets the binding be found from root later.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole pass, since no values are bound.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
