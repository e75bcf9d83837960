/*
 * Data binding for a ConstraintLayout root holding a TextView with id no_files_text and a
 * RecyclerView with id recycler_view, handed to ListBinding in that order. No variables are bound,
 * so the three overrides only flip mDirtyFlags between pending (nonzero) and clean (0).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.texturesforminecraftpe.R;

public class FilesListBinding extends ListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootView;
    private long mDirtyFlags = -1L;

    public FilesListBinding(DataBindingComponent bindingComponent, View view) {
        // The size 3 must exceed the highest slot in sViewsWithIds, which is 2; slot 0 holds the
        // root view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FilesListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[1], (RecyclerView) objArr[2]);
        this.rootView = (ConstraintLayout) objArr[0];
        // mapBindings has already read the root's binding tag, so the tag is cleared before
        // setRootTag stores this binding on the view.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.no_files_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
}
