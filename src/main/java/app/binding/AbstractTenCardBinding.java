/*
 * Gives a ten-card layout one field for each view it exposes: ten CardViews, ten ImageViews, ten
 * TextViews and the root ConstraintLayout. No view lookup happens here. A subclass locates the
 * views and passes them to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view once in a public
 * final field, so the references stay fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractTenCardBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final CardView cardFive;

    public final CardView cardSix;

    public final CardView cardSeven;

    public final CardView cardEight;

    public final CardView cardNine;

    public final CardView cardTen;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageFive;

    public final ImageView imageSix;

    public final ImageView imageSeven;

    public final ImageView imageEight;

    public final ImageView imageNine;

    public final ImageView imageTen;

    public final ConstraintLayout rootLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    public final TextView textEight;

    public final TextView textNine;

    public final TextView textTen;

    /**
     * The 31 view parameters run as ten cards, ten images, the root layout as the 21st, then ten
     * texts. Within each group every parameter has the same type, so only position decides which
     * field a view lands in. Passing two cards in swapped order compiles without error and
     * exchanges the two card fields.
     */
    protected AbstractTenCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour,
            CardView cardFive, CardView cardSix, CardView cardSeven, CardView cardEight,
            CardView cardNine, CardView cardTen, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix,
            ImageView imageSeven, ImageView imageEight, ImageView imageNine, ImageView imageTen,
            ConstraintLayout rootLayout, TextView textOne, TextView textTwo, TextView textThree,
            TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
            TextView textEight, TextView textNine, TextView textTen) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to watch; this
        // class passes it through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.cardNine = cardNine;
        this.cardTen = cardTen;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.rootLayout = rootLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
    }
}
