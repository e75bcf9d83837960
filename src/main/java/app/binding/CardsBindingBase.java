/*
 * Holds typed references to six numbered cards, each with a CardView, an ImageView and a TextView,
 * plus a ConstraintLayout called contentRoot. The protected constructor takes views already cast
 * by a subclass, such as FragmentSkinsInstrBindingImpl, and stores them in final public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardsBindingBase extends ViewDataBinding {
    public final CardView cardFive;
    public final CardView cardFour;
    public final CardView cardOne;
    public final CardView cardSix;
    public final CardView cardThree;
    public final CardView cardTwo;
    public final ConstraintLayout contentRoot;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textSix;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * The order is six cards, six images, contentRoot, then six texts, with each group numbered
     * one to six. FragmentSkinsInstrBindingImpl passes its array slots positionally in exactly
     * this order, so any change here must be mirrored in its argument list. Same-typed arguments
     * placed out of order still compile.
     */
    protected CardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, CardView cardFive, CardView cardSix, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ConstraintLayout contentRoot, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.contentRoot = contentRoot;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }
}
