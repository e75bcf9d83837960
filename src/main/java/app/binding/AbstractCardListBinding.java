/*
 * Exposes the views of a four-card list layout as public final fields, each set once by the
 * protected constructor from views a subclass has already found. Its fields and constructor
 * signature match AbstractCardGridBinding one for one, so the same argument order applies to both
 * classes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractCardListBinding extends androidx.databinding.ViewDataBinding {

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
     * Callers pass the cards, the images, the root ConstraintLayout and the texts, in that order.
     * The fields are final, so nothing can point them at other views after this returns.
     */
    protected AbstractCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
