/*
 * Looks up a recycler view and a text view under a constraint layout root and keeps them in final
 * fields; bind() is the only way to build one, and it throws for the first view it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class RecyclerTextBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView textView;

  private RecyclerTextBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public static RecyclerTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // recycler_view and text_view are the same IDs AdTextRecyclerBinding uses. Each binding
      // searches only below the root it is given.
      id = com.draleza.texturesforminecraftpe.R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; both children were found before it runs.
      return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    // If only the text view is missing, id has already moved to text_view, so the message names it
    // rather than recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
