/*
 * Data binding for a NestedScrollView screen with six cards, each holding an image and a text,
 * under a ConstraintLayout with id root_layout. mapBindings resolves 19 ids into slots 1 to 19,
 * with the scroll view in slot 0. The constructor casts the slots into CardsBindingBase's
 * parameter order, and invalidateAll then marks a rebind. Nothing is bound to data, so
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

public class FragmentSkinsInstrBindingImpl extends CardsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initialised to -1 so a pending rebind is reported until executeBindings first runs.
     * invalidateAll sets it to 1 and executeBindings sets it to 0, each while holding the object's
     * lock.
     */
    private long mDirtyFlags = -1L;
    private final NestedScrollView scrollView;

    public FragmentSkinsInstrBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 20 slots cover the root at 0 plus ids 1 to 19. Any new id added to the static block
        // needs this count raised above its slot number.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private FragmentSkinsInstrBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts follow the CardsBindingBase parameter order. Card k sits at slot 3k, its image at
        // 3k+1 and its text at 3k-1. For example, card four is 12, image 13 and text 11. The sixth
        // text is slot 17.
        super(bindingComponent, view, 0, (CardView) objArr[3], (CardView) objArr[6], (CardView) objArr[9], (CardView) objArr[12], (CardView) objArr[15], (CardView) objArr[18], (ImageView) objArr[4], (ImageView) objArr[7], (ImageView) objArr[10], (ImageView) objArr[13], (ImageView) objArr[16], (ImageView) objArr[19], (ConstraintLayout) objArr[1], (TextView) objArr[2], (TextView) objArr[5], (TextView) objArr[8], (TextView) objArr[11], (TextView) objArr[14], (TextView) objArr[17]);
        this.scrollView = (NestedScrollView) objArr[0];
        // The root's binding tag is cleared before setRootTag attaches this binding to the view.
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
        // Slot 1, root_layout, is cast to ConstraintLayout and becomes contentRoot.
        sViewsWithIds.put(R.id.root_layout, 1);
        // textView9 at slot 2 is the text for card one, so it is passed as the first text.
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
    }
}
