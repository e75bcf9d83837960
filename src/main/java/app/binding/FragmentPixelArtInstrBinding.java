/*
 * Abstract data-binding holder that exposes three card views, three image views, three text views
 * and a constraint layout as final public fields. A subclass locates each view and passes it to
 * the constructor, which stores it once. Callers then use the fields directly with no further
 * lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPixelArtInstrBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  /**
   * Parameters follow the field names in alphabetical order, so textView10 and textView11 come
   * before textView9, and a subclass must pass them in this order.
   */
  protected FragmentPixelArtInstrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, CardView cardView2, CardView cardView3, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ConstraintLayout rootLayout, TextView textView10,
      TextView textView11, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.rootLayout = rootLayout;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView9 = textView9;
  }
}
