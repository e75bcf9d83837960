/*
 * Resolves a recycler view, a banner view and an included app bar from an inflated tree, and
 * passes the first two to BannerRecyclerBinding. mapBindings fills a 4-slot array. Slot 0 becomes
 * the root coordinator layout, and slot 1, when not null, is bound through AppBarBinding.bind.
 * Nothing is data-bound, so the dirty flag only marks a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

public class CoordinatorBannerBinding extends BannerRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below 4, the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.banner_view, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final app.binding.AppBarBinding includedBinding;

    public CoordinatorBannerBinding(androidx.databinding.DataBindingComponent resc, View root) {
        this(resc, root, mapBindings(resc, root, 4, sIncludes, sViewsWithIds));
    }
    private CoordinatorBannerBinding(androidx.databinding.DataBindingComponent resc, View root, Object[] bindings) {
        super(resc, root, 0
            , (com.appodeal.ads.BannerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // A null slot 1 leaves includedBinding null without calling AppBarBinding.bind, so code
        // reading this field must allow for null.
        this.includedBinding = (bindings[1] != null) ? app.binding.AppBarBinding.bind((android.view.View) bindings[1]) : null;
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned; it overwrites the all-ones initial flags with 1 and
        // requests a rebind.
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
        // True until executeBindings() clears the flags.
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
            // Clearing to 0 is the entire bind step here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
