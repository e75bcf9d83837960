package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for layouts with nine cards, each with an image and a text, under one content root.
 */
public abstract class CardGridBindingBase extends ViewDataBinding {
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
     * Parameters run nine cards, nine images, the content root, then nine texts. Subclasses must
     * pass casts in this order, because same-typed views that are swapped still compile and only
     * show wrong content at runtime. The field list is alphabetical and is no guide to the order.
     * For example, cardEight is declared first but is the eighth card parameter.
     */
    protected CardGridBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOne2, CardView cardTwo2, CardView cardThree2, CardView cardFour2, CardView cardFive2, CardView cardSix2, CardView cardSeven2, CardView cardEight2, CardView cardNine2, ImageView imageOne2, ImageView imageTwo2, ImageView imageThree2, ImageView imageFour2, ImageView imageFive2, ImageView imageSix2, ImageView imageSeven2, ImageView imageEight2, ImageView imageNine2, ConstraintLayout contentRoot2, TextView textOne2, TextView textTwo2, TextView textThree2, TextView textFour2, TextView textFive2, TextView textSix2, TextView textSeven2, TextView textEight2, TextView textNine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne2;
        this.cardTwo = cardTwo2;
        this.cardThree = cardThree2;
        this.cardFour = cardFour2;
        this.cardFive = cardFive2;
        this.cardSix = cardSix2;
        this.cardSeven = cardSeven2;
        this.cardEight = cardEight2;
        this.cardNine = cardNine2;
        this.imageOne = imageOne2;
        this.imageTwo = imageTwo2;
        this.imageThree = imageThree2;
        this.imageFour = imageFour2;
        this.imageFive = imageFive2;
        this.imageSix = imageSix2;
        this.imageSeven = imageSeven2;
        this.imageEight = imageEight2;
        this.imageNine = imageNine2;
        this.contentRoot = contentRoot2;
        this.textOne = textOne2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
        this.textFour = textFour2;
        this.textFive = textFive2;
        this.textSix = textSix2;
        this.textSeven = textSeven2;
        this.textEight = textEight2;
        this.textNine = textNine2;
    }
}
