package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for layouts with seven rows of button, image, text and container layout, plus one
 * progress bar.
 */
public abstract class ButtonsBindingBase extends ViewDataBinding {
    public final Button buttonFive;
    public final Button buttonFour;
    public final Button buttonOne;
    public final Button buttonSeven;
    public final Button buttonSix;
    public final Button buttonThree;
    public final Button buttonTwo;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ConstraintLayout layoutFive;
    public final ConstraintLayout layoutFour;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutSeven;
    public final ConstraintLayout layoutSix;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutTwo;
    public final ProgressBar progressBar;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textSeven;
    public final TextView textSix;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * The order is irregular and must be matched exactly: seven buttons, the progress bar, six
     * layouts, seven images, then the seventh layout, then seven texts. layoutSeven comes after
     * the images, not with the other layouts. Because all seven layouts are ConstraintLayout,
     * misplacing it compiles but binds the wrong container. The same risk applies to every run of
     * same-typed views.
     */
    protected ButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button buttonOne2, Button buttonTwo2, Button buttonThree2, Button buttonFour2, Button buttonFive2, Button buttonSix2, Button buttonSeven2, ProgressBar progressBar2, ConstraintLayout layoutOne2, ConstraintLayout layoutTwo2, ConstraintLayout layoutThree2, ConstraintLayout layoutFour2, ConstraintLayout layoutFive2, ConstraintLayout layoutSix2, ImageView imageOne2, ImageView imageTwo2, ImageView imageThree2, ImageView imageFour2, ImageView imageFive2, ImageView imageSix2, ImageView imageSeven2, ConstraintLayout layoutSeven2, TextView textOne2, TextView textTwo2, TextView textThree2, TextView textFour2, TextView textFive2, TextView textSix2, TextView textSeven2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne2;
        this.buttonTwo = buttonTwo2;
        this.buttonThree = buttonThree2;
        this.buttonFour = buttonFour2;
        this.buttonFive = buttonFive2;
        this.buttonSix = buttonSix2;
        this.buttonSeven = buttonSeven2;
        this.progressBar = progressBar2;
        this.layoutOne = layoutOne2;
        this.layoutTwo = layoutTwo2;
        this.layoutThree = layoutThree2;
        this.layoutFour = layoutFour2;
        this.layoutFive = layoutFive2;
        this.layoutSix = layoutSix2;
        this.imageOne = imageOne2;
        this.imageTwo = imageTwo2;
        this.imageThree = imageThree2;
        this.imageFour = imageFour2;
        this.imageFive = imageFive2;
        this.imageSix = imageSix2;
        this.imageSeven = imageSeven2;
        this.layoutSeven = layoutSeven2;
        this.textOne = textOne2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
        this.textFour = textFour2;
        this.textFive = textFive2;
        this.textSix = textSix2;
        this.textSeven = textSeven2;
    }
}
