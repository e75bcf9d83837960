/*
 * Holds a typed reference to each view of a screen built from seven numbered groups, each made of
 * a Button, an ImageView, a ConstraintLayout and a TextView, plus one ProgressBar. A concrete
 * subclass finds and casts the views, then hands them to the protected constructor, which stores
 * each one in a final public field so callers can reach the views without lookups. The binding
 * component, root view and local field count go to ViewDataBinding unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBindingBase extends ViewDataBinding {
    /**
     * Fields are declared in alphabetical order, which differs from the constructor's parameter
     * order. Each field is set exactly once in the constructor and can be read as soon as the
     * subclass constructor has called super.
     */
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
     * Parameters run buttons one to seven, the progress bar, layouts one to six, images one to
     * seven, then layoutSeven, then the texts. Many neighbouring parameters share a type, so two
     * swapped arguments still compile and silently wire the wrong view. For example, passing the
     * seventh group's layout in the layoutSix position makes layoutSix point at group seven.
     */
    protected ButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button buttonOne, Button buttonTwo, Button buttonThree, Button buttonFour, Button buttonFive, Button buttonSix, Button buttonSeven, ProgressBar progressBar, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive, ConstraintLayout layoutSix, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, ConstraintLayout layoutSeven, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.progressBar = progressBar;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.layoutSeven = layoutSeven;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }
}
