/*
 * Maps a scrollable grid of four cards onto AbstractCardGridBinding. mapBindings fills a 14-slot
 * array from the root, and the private constructor casts each slot into the superclass parameter
 * it belongs to, keeping the NestedScrollView in slot 0 for itself. The layout has no binding
 * expressions. Its only state after construction is the dirty flag: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, each under the object's lock.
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

public class ContentGridBinding extends AbstractCardGridBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollView;
    private long mDirtyFlags;

    public ContentGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds fills slots 1 to 13 by view id. Slot 0 is absent from the table, so
        // mapBindings fills it from the root's binding tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }
    private ContentGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable value is watched. Slots follow the id table
        // in runs of card, image and text. For example, cardView1 in slot 3 becomes firstCard,
        // imageView in slot 4 becomes firstImage, and textView10 in slot 5 becomes firstText. The
        // fourthText argument takes textView9 from slot 2.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CardView) bindings[6]
                , (CardView) bindings[9]
                , (CardView) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                );
        // -1L sets every bit, and invalidateAll below replaces it with 1 before the constructor
        // returns.
        this.mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to find this view, leaving the tag free for other uses.
        this.scrollView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only resets the flag.
            // hasPendingBindings then returns false until the next invalidateAll.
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
    }
}
