package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.ironsource.sdk.mediation.R;

/**
 * Binding for a coordinator screen with an included app bar, a recycler at slot 2 and a banner at
 * slot 3.
 */
public class CoordinatorBannerBinding extends BannerRecyclerBinding {

    private static final androidx.databinding.m_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below 4, the size passed to z.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.banner_view, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final app.binding.AppBarBinding includedBinding;

    public CoordinatorBannerBinding(androidx.databinding.f_2 resc, View root) {
        // The size 4 covers slots 0 to 3.
        this(resc, root, androidx.databinding.m_2.z(resc, root, 4, sIncludes, sViewsWithIds));
    }
    private CoordinatorBannerBinding(androidx.databinding.f_2 resc, View root, Object[] bindings) {
        super(resc, root, 0
            , (com.appodeal.ads.BannerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The included app bar binding is null when slot 1 is empty, so callers must check it.
        this.includedBinding = (bindings[1] != null) ? app.binding.AppBarBinding.bind((android.view.View) bindings[1]) : null;
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once it has been read into its field.
        this.coordinatorLayout.setTag(null);
        E(root);
        v();
    }

    @Override
    public void v() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        C();
    }

    @Override
    public boolean s() {
        // True until h() clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
