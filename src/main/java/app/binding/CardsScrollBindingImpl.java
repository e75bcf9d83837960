/*
 * Binds the seven-card scrolling layout. A static table maps view ids to slots, the library's
 * mapBindings walks the inflated hierarchy and fills a 23-slot array, and the private constructor
 * casts the slots into the base class's fields. A single dirty-flag word, guarded by the object's
 * monitor, records whether a rebind is pending. The constructor marks it dirty and requests a
 * rebind, and executeBindings only clears it because no variables or expressions are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

public class CardsScrollBindingImpl extends CardsScrollBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps ids to slots. Slot 0 is left for the NestedScrollView root, so 22 ids plus the root
        // need exactly the 23 slots passed to mapBindings.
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
        sViewsWithIds.put(R.id.textView14, 17);
        sViewsWithIds.put(R.id.cardView6, 18);
        sViewsWithIds.put(R.id.imageView6, 19);
        sViewsWithIds.put(R.id.textView15, 20);
        sViewsWithIds.put(R.id.cardView7, 21);
        sViewsWithIds.put(R.id.imageView7, 22);
    }

    /**
     * -1L has every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1L;
    private final androidx.core.widget.NestedScrollView mboundView0;

    public CardsScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Delegates so the slot array is built once and then unpacked by the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CardsScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical order of the id names, not slot order. That is why the
        // textView9 slot comes last: "textView10" through "textView15" sort before "textView9"
        // because '1' precedes '9'.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind that may call
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. Setting it under the lock makes the pending state visible to
            // whichever thread later runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library rather than running it immediately.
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
            // Clearing the flags is the whole rebind. With nothing to evaluate, it only turns
            // hasPendingBindings false.
            mDirtyFlags = 0L;
        }
    }
}
