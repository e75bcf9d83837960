/*
 * Maps a scrollable layout of ten cards onto AbstractTenCardBinding. mapBindings gathers 32 slots
 * from the root. The private constructor casts 31 of them into the superclass parameters and keeps
 * the NestedScrollView in slot 0 for itself, then clears its tag and marks the binding dirty. No
 * binding expressions exist, so the only state that changes later is the dirty flag. invalidateAll
 * sets it to 1 and asks for a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is nonzero. Each of these locks on the instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draleza.texturesforminecraftpe.R;

public class ContentTenCardBinding extends AbstractTenCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollView;
    private long mDirtyFlags;

    public ContentTenCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds supplies slots 1 to 31 by view id. Slot 0 is not listed, so mapBindings
        // fills it from the root's binding tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 32,
                sIncludes, sViewsWithIds));
    }
    private ContentTenCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. cardOne, imageOne and textOne
        // take slots 3, 4 and 5 (cardView1, imageView, textView10). The second card and image
        // positions take slots 30 and 31 (cardView10, imageView10). The remaining cards and images
        // take slots 6, 9 up to 27 and 7, 10 up to 28. textTwo through textNine take slots 8, 11
        // up to 29, and textTen takes slot 2 (textView9).
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CardView) bindings[30]
                , (CardView) bindings[6]
                , (CardView) bindings[9]
                , (CardView) bindings[12]
                , (CardView) bindings[15]
                , (CardView) bindings[18]
                , (CardView) bindings[21]
                , (CardView) bindings[24]
                , (CardView) bindings[27]
                , (ImageView) bindings[4]
                , (ImageView) bindings[31]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ImageView) bindings[22]
                , (ImageView) bindings[25]
                , (ImageView) bindings[28]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
                , (TextView) bindings[29]
                , (TextView) bindings[2]
                );
        // Every bit starts set. invalidateAll at the end of this constructor narrows the flag to 1
        // before anyone can read it.
        this.mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag that mapBindings read from this view, so the tag is free for other uses.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests sees a fully built
        // object.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions to evaluate, so a rebind only clears the flag.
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
            // Any nonzero value counts as pending, so 1 is enough to make hasPendingBindings
            // return true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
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
        sViewsWithIds.put(R.id.textView16, 23);
        sViewsWithIds.put(R.id.cardView8, 24);
        sViewsWithIds.put(R.id.imageView8, 25);
        sViewsWithIds.put(R.id.textView17, 26);
        sViewsWithIds.put(R.id.cardView9, 27);
        sViewsWithIds.put(R.id.imageView9, 28);
        sViewsWithIds.put(R.id.textView18, 29);
        sViewsWithIds.put(R.id.cardView10, 30);
        sViewsWithIds.put(R.id.imageView10, 31);
    }
}
