/*
 * Binds a nine-slot layout onto AbstractTextureBinding's fields and keeps two views of its own: an
 * app bar and an included toolbar binding. The public constructor runs mapBindings over the root.
 * The private constructor casts the slots into superclass parameters, clears tags and marks the
 * binding dirty. After construction the dirty flag is the only changing state: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appodeal.ads.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.draleza.texturesforminecraftpe.R;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;

public class AppBarTextureBinding extends AbstractTextureBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    private final ToolbarBinding includedLayout;
    private long mDirtyFlags;

    public AppBarTextureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has nine slots. sViewsWithIds fills slots 3 to 8 by view id; slots 0 to 2 are
        // not in that table, so mapBindings fills them from the views' binding tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AppBarTextureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BannerView) bindings[8]
                , (DefaultPushButton) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (ProgressBar) bindings[6]
                , (RelativeLayout) bindings[0]
                , (SkinGLSurfaceView) bindings[5]
                );
        this.mDirtyFlags = -1L;
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        Object temp = bindings[2];
        // The included toolbar may be absent. An empty slot leaves includedLayout null instead of
        // calling ToolbarBinding.bind.
        this.includedLayout = temp != null ? ToolbarBinding.bind((View) temp) : null;
        this.mainLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of the flag locks on this object, so a rebind on one thread and
        // invalidateAll on another never see a half-updated value.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The imported R and the fully qualified R name the same class, so both forms refer to one
        // set of ids.
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.lnrr, 4);
        sViewsWithIds.put(R.id.surface_view, 5);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.progress, 6);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.download_button, 7);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.banner_view, 8);
    }
}
