/*
 * Builds the four-card textures instructions binding. mapBindings walks the root once into a
 * 14-slot array. The private constructor passes thirteen of those slots, cast to view types, to
 * AbstractCardListBinding's constructor and keeps slot 0 for itself. Binding passes change no
 * views; they only clear the dirty flag that invalidateAll sets and hasPendingBindings reads, each
 * under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Data-binding implementation for the four-card textures instructions; views come from a single
 * tree walk, indexed by the slot numbers in sViewsWithIds.
 */
public class FragmentTexturesInstrBindingImpl extends AbstractCardListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run card, image, text for each card; for example, 6, 7 and 8 are cardView2,
        // imageView2 and textView11. Slot 13, imageView4, is the highest, which gives the array
        // length of 14 passed to mapBindings.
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
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTexturesInstrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTexturesInstrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come as cards (slots 3, 6, 9, 12), images (4, 7, 10, 13), rootLayout (1), text
        // views (5, 8, 11) and finally textView9 from slot 2; any change to the superclass
        // constructor's order must be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // The NestedScrollView root in slot 0 stays a private field; its tag is cleared, and
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set; it turns the all-ones initial flag into 1 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass binds nothing and only resets the flag, so hasPendingBindings reports false
            // afterwards.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
