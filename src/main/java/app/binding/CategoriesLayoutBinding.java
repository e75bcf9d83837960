/*
 * Resolves three groups of stats views (unlocked, liked and imported) from an inflated tree and
 * passes them to StatsRowsBinding. Each group is a linear layout, two text views and an image view
 * at consecutive slots. mapBindings fills a 14-slot array, and the private constructor casts and
 * forwards each slot. The root constraint layout is kept from slot 0. The dirty flag only tracks a
 * pending rebind, since executeBindings() binds nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

public class CategoriesLayoutBinding extends StatsRowsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_categories, 1);
        sViewsWithIds.put(R.id.unlocked_layout, 2);
        sViewsWithIds.put(R.id.unlocked, 3);
        sViewsWithIds.put(R.id.unlocked_count, 4);
        sViewsWithIds.put(R.id.unlocked_circle, 5);
        sViewsWithIds.put(R.id.liked_layout, 6);
        sViewsWithIds.put(R.id.liked, 7);
        sViewsWithIds.put(R.id.liked_count, 8);
        sViewsWithIds.put(R.id.liked_circle, 9);
        sViewsWithIds.put(R.id.imported_layout, 10);
        sViewsWithIds.put(R.id.imported, 11);
        sViewsWithIds.put(R.id.imported_count, 12);
        sViewsWithIds.put(R.id.imported_circle, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CategoriesLayoutBinding(androidx.databinding.DataBindingComponent resc, View root) {
        // 14 is one past the highest slot used, 13.
        this(resc, root, mapBindings(resc, root, 14, sIncludes, sViewsWithIds));
    }
    private CategoriesLayoutBinding(androidx.databinding.DataBindingComponent resc, View root, Object[] bindings) {
        // The arguments follow StatsRowsBinding's parameter order, not slot order. The imported
        // group (slots 11, 13, 12, 10) comes first, then layout_categories at slot 1, then the
        // liked and unlocked groups. Within each group the order is text, image, count text,
        // layout.
        super(resc, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones start value with 1
        // before requesting a rebind.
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
            // Clearing the flags is the whole bind step; hasPendingBindings() then returns false
            // until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
