/*
 * Looks up an ad text view, a recycler view and a text view under a LinearLayout root and keeps
 * them in final fields. The private constructor leaves bind() as the only way to build one. bind()
 * stops at the first view it cannot find and throws, so a binding it returns has every view set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class AdTextRecyclerBinding {
  private final LinearLayout rootView;

  public final TextView adText;

  /**
   * This is the root view itself, cast to LinearLayout, and not a separate child found by ID.
   */
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final TextView textView;

  private AdTextRecyclerBinding(LinearLayout rootView, TextView adText,
      LinearLayout container, RecyclerView recyclerView,
      TextView textView) {
    this.rootView = rootView;
    this.adText = adText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public static AdTextRecyclerBinding bind(View rootView) {
    int id;
    // id holds the last ID tried, so after a break it names the first missing view; if
    // recycler_view is absent, id is still R.id.recycler_view when the block exits.
    missingId: {
      id = R.id.ad_text_view;
      TextView adText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AdTextRecyclerBinding((LinearLayout) rootView, adText, container, recyclerView,
          textView);
    }
    // getResourceName turns the numeric ID into its full name, such as package:id/text_view, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
