/*
 * Holds typed references to the views of a four-card layout so callers can read them as fields. A
 * subclass finds the views under its root and passes them to the protected constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores each view once in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractCardGridBinding extends androidx.databinding.ViewDataBinding {

    public final CardView firstCard;

    public final CardView secondCard;

    public final CardView thirdCard;

    public final CardView fourthCard;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ConstraintLayout rootLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Views arrive in a fixed order: four cards, four images, the root layout, then four texts.
     * Several parameters share a type, so a subclass that swaps two of them still compiles but
     * binds the wrong view.
     */
    protected AbstractCardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
            ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
