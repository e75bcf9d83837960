/*
 * Resolves a pager screen from an inflated tree. mapBindings fills an 8-slot array. The private
 * constructor passes a banner, a TabLayoutBinding, a progress bar, a RelativeLayout from slot 0
 * and a ViewPager2 to BannerPagerBinding. It keeps an app bar, a ToolbarBinding and a constraint
 * layout for itself. Nothing is data-bound, so the dirty flag only marks whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.draleza.texturesforminecraftpe.R;

public class MainPagerBinding extends BannerPagerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Every slot must be below the size
        // passed to mapBindings (8 here).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.banner_view, 7);
    }
    // views
    private final AppBarLayout appBar;
    private final ConstraintLayout rootLayout;
    private final app.binding.ToolbarBinding tabs;

    public MainPagerBinding(androidx.databinding.DataBindingComponent resc, View root) {
        this(resc, root, mapBindings(resc, root, 8, sIncludes, sViewsWithIds));
    }
    private MainPagerBinding(androidx.databinding.DataBindingComponent resc, View root, Object[] bindings) {
        // When slot 4 is null, BannerPagerBinding receives null in place of a TabLayoutBinding.
        super(resc, root, 0
            , (com.appodeal.ads.BannerView) bindings[7]
            , (bindings[4] != null) ? app.binding.TabLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Slots 1 and 2 must hold an AppBarLayout and a ConstraintLayout, because setTag is called
        // on both with no null check.
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // tabs holds a ToolbarBinding built from slot 3, or null when that slot is empty. Slot 4
        // (R.id.layout_tab) is the one bound as TabLayoutBinding above.
        this.tabs = (bindings[3] != null) ? app.binding.ToolbarBinding.bind((android.view.View) bindings[3]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        // Runs after all fields are assigned, because invalidateAll() and requestRebind() may read them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole bind step; hasPendingBindings() then reports false until
            // invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
