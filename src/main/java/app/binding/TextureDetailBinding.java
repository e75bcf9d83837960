/*
 * Binds the texture detail layout onto SkinActivityBinding. mapBindings collects 25 slots from the
 * root. The private constructor casts slot 0 and slots 3 to 24 into the superclass parameters, and
 * keeps a CoordinatorLayout and an included AppBarBinding for itself. It then clears tags and
 * marks the binding dirty. The layout has no binding expressions, so afterwards the only state is
 * the dirty flag, shared by invalidateAll, executeBindings and hasPendingBindings under the
 * object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.appodeal.ads.BannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public class TextureDetailBinding extends SkinActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags;
    private final AppBarBinding includedLayout;

    public TextureDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds fills slots 3 to 24 by view id. Slots 0, 1 and 2 are not listed, so
        // mapBindings fills them from binding tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 25,
                sIncludes, sViewsWithIds));
    }
    private TextureDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first argument is
        // slot 21 (additional_button) and the last is slot 5 (surface_view). Slots 16 and 17 both
        // hold ProgressBars, and 17 is passed before 16, so reordering them compiles but swaps the
        // two bars.
        super(bindingComponent, root, 0
                , (DefaultPushButton) bindings[21]
                , (BannerView) bindings[24]
                , (LinearLayout) bindings[18]
                , (DefaultPushButton) bindings[23]
                , (TextView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[14]
                , (DefaultPushButton) bindings[22]
                , (ConstraintLayout) bindings[3]
                , (FloatingActionButton) bindings[11]
                , (TextView) bindings[15]
                , (RelativeLayout) bindings[4]
                , (DefaultPushButton) bindings[19]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (TextView) bindings[20]
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[8]
                , (ProgressBar) bindings[6]
                , (ProgressBar) bindings[17]
                , (ProgressBar) bindings[16]
                , (RelativeLayout) bindings[0]
                , (SkinGLSurfaceView) bindings[5]
                );
        this.mDirtyFlags = -1L;
        // Slot 1 is used without a null check, so the layout must contain this view or setTag
        // fails.
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        Object temp = bindings[2];
        // The included app bar is optional. An empty slot leaves includedLayout null instead of
        // calling AppBarBinding.bind.
        this.includedLayout = temp != null ? AppBarBinding.bind((View) temp) : null;
        // skinPanel is a superclass field assigned by the super call, so its tag can only be
        // cleared after super returns.
        this.skinPanel.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so running the bindings only resets the flag.
            // hasPendingBindings then stays false until invalidateAll sets it again.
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
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.lnrr, 4);
        sViewsWithIds.put(R.id.surface_view, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.next_image, 7);
        sViewsWithIds.put(R.id.previous_image, 8);
        sViewsWithIds.put(R.id.next_button, 9);
        sViewsWithIds.put(R.id.previous_button, 10);
        sViewsWithIds.put(R.id.like_button, 11);
        sViewsWithIds.put(R.id.imageView15, 12);
        sViewsWithIds.put(R.id.downloaded_text, 13);
        sViewsWithIds.put(R.id.imageView16, 14);
        sViewsWithIds.put(R.id.liked_text, 15);
        sViewsWithIds.put(R.id.progress_bar_over_main_button, 16);
        sViewsWithIds.put(R.id.progress_bar_over_additional_button, 17);
        sViewsWithIds.put(R.id.complete_button_layout, 18);
        sViewsWithIds.put(R.id.main_button, 19);
        sViewsWithIds.put(R.id.or_textView, 20);
        sViewsWithIds.put(R.id.additional_button, 21);
        sViewsWithIds.put(R.id.import_button, 22);
        sViewsWithIds.put(R.id.delete_button, 23);
        sViewsWithIds.put(R.id.banner_view, 24);
    }
}
