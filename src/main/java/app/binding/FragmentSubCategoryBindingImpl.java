/*
 * Binds a RelativeLayout root holding a RecyclerView and a text view for the no-file case onto
 * AbstractRecyclerBinding. mapBindings fills a three-slot array, and the private constructor casts
 * slot 2 to the text view and slot 1 to the list, keeping the root for itself. A dirty flag, set
 * by invalidateAll and cleared by executeBindings, is the only state that changes after
 * construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleza.texturesforminecraftpe.R;

public class FragmentSubCategoryBindingImpl extends AbstractRecyclerBinding {

    public FragmentSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 1 and 2 come from the id table by view id. Slot 0 is not listed, so mapBindings
        // finds the root by its binding tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private FragmentSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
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

    /**
     * These fields are declared after the constructors, but the static initializer assigns them
     * when the class loads, before any constructor reads them.
     */
    private long mDirtyFlags;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.no_file_text, 2);
    }
}
