/*
 * Concrete data binding for the download progress layout, which has no binding expressions.
 * mapBindings fills four slots: slot 0 is the root ConstraintLayout and slots 1 to 3 follow the id
 * table. The constructor casts the slots into the base fields. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

public class DownloadProgressBindingImpl extends DownloadProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloading_text_view, 1);
        sViewsWithIds.put(R.id.percent_text_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public DownloadProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DownloadProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not the slot numbers: rootLayout comes from slot
        // 0 but is passed second.
        super(bindingComponent, root, 0,
            (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2],
            (ProgressBar) bindings[3]
            );
        // The root has its own field here, so its tag is cleared through rootLayout before
        // setRootTag marks it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            // Setting the single used bit leaves hasPendingBindings true until executeBindings
            // resets it to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
