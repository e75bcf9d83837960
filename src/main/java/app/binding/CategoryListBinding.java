/*
 * Data binding for a layout whose root is a NestedScrollView holding one RecyclerView with the id
 * category_recycler_view. mapBindings fills a two-slot array, with the root in slot 0 and the
 * recycler in slot 1, and the recycler is handed to RecyclerBindingBase. The layout binds no
 * variables, so the dirty-flag methods only track whether a rebind has been requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.texturesforminecraftpe.R;

public class CategoryListBinding extends RecyclerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true before any bind has run. A value of 1 means
     * a rebind is pending, and 0 means executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    private final NestedScrollView scrollView;

    public CategoryListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (RecyclerView) objArr[1]);
        this.scrollView = (NestedScrollView) objArr[0];
        this.scrollView.setTag(null);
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
        sViewsWithIds.put(R.id.category_recycler_view, 1);
    }
}
