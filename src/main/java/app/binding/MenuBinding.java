/*
 * Abstract data-binding holder for a menu layout made of nine LinearLayout rows, each kept in a
 * public final field that the protected constructor sets once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {

  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  public final LinearLayout fourthLayout;
  public final LinearLayout fifthLayout;
  public final LinearLayout sixthLayout;
  public final LinearLayout seventhLayout;
  public final LinearLayout eighthLayout;
  public final LinearLayout ninthLayout;

  /**
   * Arguments are stored in parameter order, so a subclass must pass the rows first through ninth;
   * swapping two arguments swaps which row each field refers to.
   */
  protected MenuBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout, LinearLayout eighthLayout, LinearLayout ninthLayout) {
    super(bindingComponent, root, localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
  }


}
