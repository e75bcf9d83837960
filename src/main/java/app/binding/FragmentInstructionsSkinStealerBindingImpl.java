/*
 * Builds the six-card instructions binding from an inflated root. The public constructor runs
 * mapBindings once over the tree to fill a 20-slot array, and the private constructor casts each
 * slot into the superclass fields. No values are bound, so the dirty flag only records whether a
 * pass is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it,
 * both under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Data-binding implementation for the six-card skin stealer instructions, built the same way as
 * the four-card one with six more slots.
 */
public class FragmentInstructionsSkinStealerBindingImpl extends FragmentInstructionsSkinStealerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start at
     * 1, and the highest slot, 19, gives the length of 20 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids run card, image, text for each card; for example, slots 9, 10 and 11 are cardView3,
        // imageView3 and textView12.
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.root_layout, 1);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView9, 2);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView1, 3);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView, 4);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView10, 5);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView2, 6);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView2, 7);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView11, 8);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView3, 9);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView3, 10);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView12, 11);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView4, 12);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView4, 13);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView13, 14);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView5, 15);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView5, 16);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.textView14, 17);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.cardView6, 18);
        sViewsWithIds.put(com.draleza.texturesforminecraftpe.R.id.imageView6, 19);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentInstructionsSkinStealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings has to run before delegating, because its array feeds the private
        // constructor; an id not found in the tree leaves its slot null, and the cast passes that
        // null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentInstructionsSkinStealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow FragmentInstructionsSkinStealerBinding's parameter order; textView9 is passed
        // last from slot 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0, the root NestedScrollView, is kept privately; its tag is cleared, and setRootTag
        // then stores this binding on root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the flag and the rebind request come after every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag to 0, and hasPendingBindings then
            // returns false until the next invalidateAll.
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
            // Setting 1 replaces the all-ones initial value, which lasts only from field
            // initialisation until the constructor's own invalidateAll call.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
