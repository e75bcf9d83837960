/*
 * Holds typed references to a grid of nine numbered cards, each pairing a CardView with an
 * ImageView and a TextView, plus a ConstraintLayout named contentRoot. A concrete subclass
 * resolves and casts the views and passes them to the protected constructor, which copies each one
 * into a final public field. Nothing here observes data; the binding component, root and local
 * field count go to the superclass as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBindingBase extends ViewDataBinding {
    /**
     * Fields are listed alphabetically, so they are out of numeric order and cardEight comes
     * first. Each field is assigned once, in the constructor.
     */
    public final CardView cardEight;
    public final CardView cardFive;
    public final CardView cardFour;
    public final CardView cardNine;
    public final CardView cardOne;
    public final CardView cardSeven;
    public final CardView cardSix;
    public final CardView cardThree;
    public final CardView cardTwo;
    public final ConstraintLayout contentRoot;
    public final ImageView imageEight;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageNine;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView textEight;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textNine;
    public final TextView textOne;
    public final TextView textSeven;
    public final TextView textSix;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * Parameters are grouped by kind, each group in numeric order: nine cards, nine images,
     * contentRoot, then nine texts. This makes contentRoot the 19th view argument. All cards share
     * one type, as do all images and all texts, so a misordered argument compiles and binds the
     * wrong view without any error.
     */
    protected CardGridBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, CardView cardFive, CardView cardSix, CardView cardSeven, CardView cardEight, CardView cardNine, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine, ConstraintLayout contentRoot, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine) {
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
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.contentRoot = contentRoot;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
    }
}
