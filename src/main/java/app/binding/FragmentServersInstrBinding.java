/*
 * Abstract data-binding holder for a layout of three cards, each with an image and a title, inside
 * a root ConstraintLayout; the protected constructor receives all ten views and stores them in
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentServersInstrBinding extends ViewDataBinding {

  public final CardView firstCard;
  public final CardView secondCard;
  public final CardView thirdCard;
  public final ImageView firstImage;
  public final ImageView secondImage;
  public final ImageView thirdImage;

  /**
   * Parameter order is cards, then images, then the root layout, then titles;
   * FragmentServersInstrBindingImpl fills it from its slot array in that order.
   */
  protected FragmentServersInstrBinding(Object bindingComponent, View root, int localFieldCount,
      CardView firstCard, CardView secondCard, CardView thirdCard, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ConstraintLayout rootLayout, TextView firstTitle, TextView secondTitle, TextView thirdTitle) {
    super(bindingComponent, root, localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.rootLayout = rootLayout;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
  }

  /**
   * Declared after the constructor, but still final and assigned exactly once in it.
   */
  public final ConstraintLayout rootLayout;
  public final TextView firstTitle;
  public final TextView secondTitle;
  public final TextView thirdTitle;
}
