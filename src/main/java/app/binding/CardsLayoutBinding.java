/*
 * Abstract data-binding base for a layout of five CardViews, five ImageViews and five TextViews
 * inside a ConstraintLayout. The generated subclass casts views out of its bindings array and
 * hands them to the protected constructor. The text views are numbered from 9 to 13, so a textView
 * number never matches a cardView number.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final CardView cardView3;

    @NonNull
    public final CardView cardView4;

    @NonNull
    public final CardView cardView5;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    /**
     * textView9 sits in slot 2 of the subclass table, directly after the root layout and before
     * cardView1, so it belongs to no single card.
     */
    @NonNull
    public final TextView textView9;

    /**
     * Parameters are in alphabetical field order, not layout order. The subclass picks each one by
     * array index, so any reordering here must be matched by the casts there; swapping two
     * arguments of one type would still compile.
     */
    protected CardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CardView cardView1,
                                 CardView cardView2,
                                 CardView cardView3,
                                 CardView cardView4,
                                 CardView cardView5,
                                 ImageView imageView,
                                 ImageView imageView2,
                                 ImageView imageView3,
                                 ImageView imageView4,
                                 ImageView imageView5,
                                 ConstraintLayout rootLayout,
                                 TextView textView10,
                                 TextView textView11,
                                 TextView textView12,
                                 TextView textView13,
                                 TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.rootLayout = rootLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView9 = textView9;
    }
}
