/*
 * Concrete data binding for the cards layout. A static table maps view ids to slots; mapBindings
 * fills a 17-slot array from the inflated tree, and the constructor casts the slots into the typed
 * fields of CardsLayoutBinding. The layout has no binding expressions, so executeBindings only
 * clears the dirty flag. invalidateAll sets that flag and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

public class CardsLayoutBindingImpl extends CardsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 holds the root NestedScrollView and has no entry here; the ids fill slots 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.textView9, 2);
        sViewsWithIds.put(R.id.cardView1, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.textView11, 8);
        sViewsWithIds.put(R.id.cardView3, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.textView12, 11);
        sViewsWithIds.put(R.id.cardView4, 12);
        sViewsWithIds.put(R.id.imageView4, 13);
        sViewsWithIds.put(R.id.textView13, 14);
        sViewsWithIds.put(R.id.cardView5, 15);
        sViewsWithIds.put(R.id.imageView5, 16);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public CardsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the 16 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CardsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked. Every cast index must agree
        // with the table; for example, cardView1 uses slot 3 because its id maps to 3.
        super(bindingComponent, root, 0,
            (CardView) bindings[3], (CardView) bindings[6], (CardView) bindings[9], (CardView) bindings[12],
            (CardView) bindings[15], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[10],
            (ImageView) bindings[13], (ImageView) bindings[16], (ConstraintLayout) bindings[1],
            (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[14],
            (TextView) bindings[2]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The tag is cleared from the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate, so executing only marks the binding clean.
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
            // Only one bit is used, so invalidating sets exactly 1. After the constructor calls
            // this, hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
