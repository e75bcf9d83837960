/*
 * Binds the coin shop layout. A static table maps 29 view ids to slots 1–29, and mapBindings fills
 * a 30-slot array with slot 0 for the root ConstraintLayout. The private constructor casts the
 * slots for ButtonsBindingBase in id-name order. The views are rows of image, text and button,
 * plus one progress bar and a products container. A dirty-flag word under the object's monitor
 * marks a pending rebind, and executeBindings only clears it because no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.texturesforminecraftpe.R;

/**
 * ButtonsBindingBase receives the mapped views through its constructor; this class only locates
 * them and tracks the rebind flag.
 */
public class CoinsShopBindingImpl extends ButtonsBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_list, 1);
        sViewsWithIds.put(R.id.coins_for_ads_constraintLayout, 2);
        sViewsWithIds.put(R.id.image_coins_for_ads, 3);
        sViewsWithIds.put(R.id.text_coins_for_ads, 4);
        sViewsWithIds.put(R.id.button_coins_for_ads, 5);
        sViewsWithIds.put(R.id.button_watch_progress_bar, 6);
        sViewsWithIds.put(R.id.constraintLayout2, 7);
        sViewsWithIds.put(R.id.image_no_ads, 8);
        sViewsWithIds.put(R.id.text_no_ads, 9);
        sViewsWithIds.put(R.id.button_no_ads, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.image_100coins, 12);
        sViewsWithIds.put(R.id.text_100coins, 13);
        sViewsWithIds.put(R.id.button_100coins, 14);
        sViewsWithIds.put(R.id.constraintLayout4, 15);
        sViewsWithIds.put(R.id.image_500coins, 16);
        sViewsWithIds.put(R.id.text_500coins, 17);
        sViewsWithIds.put(R.id.button_500coins, 18);
        sViewsWithIds.put(R.id.constraintLayout5, 19);
        sViewsWithIds.put(R.id.image_1000coins, 20);
        sViewsWithIds.put(R.id.text_1000coins, 21);
        sViewsWithIds.put(R.id.button_1000coins, 22);
        sViewsWithIds.put(R.id.constraintLayout6, 23);
        sViewsWithIds.put(R.id.image_2000coins, 24);
        sViewsWithIds.put(R.id.text_2000coins, 25);
        sViewsWithIds.put(R.id.button_2000coins, 26);
        // The last image, text and button trio has no container id in the table. So only six
        // ConstraintLayout containers, plus products_list, reach the base class.
        sViewsWithIds.put(R.id.image_5000coins, 27);
        sViewsWithIds.put(R.id.text_5000coins, 28);
        sViewsWithIds.put(R.id.button_5000coins, 29);
    }

    /**
     * Starting at all ones makes the binding report pending bindings until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CoinsShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 ids plus the root slot give the 30 slots mapBindings allocates.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CoinsShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered by the alphabetical order of the id names across all types. So
        // slot 22 (button_1000coins) precedes slot 14 (button_100coins) because '0' sorts before
        // 'c', and slot 29 (button_5000coins) precedes slot 18 (button_500coins) for the same
        // reason.
        super(bindingComponent, root, 0
            , (Button) bindings[22]
            , (Button) bindings[14]
            , (Button) bindings[26]
            , (Button) bindings[29]
            , (Button) bindings[18]
            , (Button) bindings[5]
            , (Button) bindings[10]
            , (ProgressBar) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[23]
            , (ImageView) bindings[20]
            , (ImageView) bindings[12]
            , (ImageView) bindings[24]
            , (ImageView) bindings[27]
            , (ImageView) bindings[16]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[25]
            , (TextView) bindings[28]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // Slot 0 is the hierarchy's root ConstraintLayout. It is kept privately rather than handed
        // to the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root once mapping has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can find it from there.
        setRootTag(root);
        // Must come after all fields are assigned, since it requests a rebind that may run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag used. Writing it under the monitor keeps it consistent with
            // executeBindings and hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only resets the pending state.
            mDirtyFlags = 0L;
        }
    }
}
