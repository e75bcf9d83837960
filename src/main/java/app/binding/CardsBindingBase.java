package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for layouts with six cards, each paired with an image and a text, under one content
 * root.
 */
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
     * Constructor order is six cards, six images, the content root, then six texts. This differs
     * from field declaration order, and subclasses pass casts in exactly this sequence. Moving a
     * parameter silently swaps views of the same type. For example, exchanging two TextViews still
     * compiles but puts the wrong text in each slot.
     */
    protected CardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOne2, CardView cardTwo2, CardView cardThree2, CardView cardFour2, CardView cardFive2, CardView cardSix2, ImageView imageOne2, ImageView imageTwo2, ImageView imageThree2, ImageView imageFour2, ImageView imageFive2, ImageView imageSix2, ConstraintLayout contentRoot2, TextView textOne2, TextView textTwo2, TextView textThree2, TextView textFour2, TextView textFive2, TextView textSix2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne2;
        this.cardTwo = cardTwo2;
        this.cardThree = cardThree2;
        this.cardFour = cardFour2;
        this.cardFive = cardFive2;
        this.cardSix = cardSix2;
        this.imageOne = imageOne2;
        this.imageTwo = imageTwo2;
        this.imageThree = imageThree2;
        this.imageFour = imageFour2;
        this.imageFive = imageFive2;
        this.imageSix = imageSix2;
        this.contentRoot = contentRoot2;
        this.textOne = textOne2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
        this.textFour = textFour2;
        this.textFive = textFive2;
        this.textSix = textSix2;
    }
}
