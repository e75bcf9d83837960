/*
 * Binds the terms-of-use dialog layout to typed views. inflate inflates dialog_term_of_use without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind finds each of
 * seven required children by id under the root and casts each one to its declared class. It then
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * The root itself must be a NestedScrollView, because bind casts it before constructing the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;
import com.draleza.project.view.DefaultPushButton;

public final class DialogTermOfUseBinding {
  /**
   * Exposed only through getRoot; this is the view handed to bind, not a child found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DefaultPushButton button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView darkForeground;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the root_layout_dialog_date_picker id and must be a RelativeLayout at runtime, or
   * the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout rootLayoutDialogDatePicker;

  @NonNull
  public final TextView titleTextView;

  private DialogTermOfUseBinding(@NonNull NestedScrollView rootView,
      @NonNull DefaultPushButton button, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView darkForeground, @NonNull TextView descriptionTextView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootLayoutDialogDatePicker,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.darkForeground = darkForeground;
    this.descriptionTextView = descriptionTextView;
    this.recyclerView = recyclerView;
    this.rootLayoutDialogDatePicker = rootLayoutDialogDatePicker;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no layout params derived from a parent.
   */
  @NonNull
  public static DialogTermOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; adding happens below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(com.draleza.texturesforminecraftpe.R.layout.dialog_term_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermOfUseBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first one missing is reported.
    int id;
    // A break jumps past the constructor with id holding the failing id. Ids are checked in this
    // order, so with both button and titleTextView missing, button is the one reported.
    missingId: {
      id = R.id.button;
      DefaultPushButton button = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The fully qualified R and the imported R are the same class here, so both spellings read
      // from one id table.
      id = com.draleza.texturesforminecraftpe.R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.draleza.texturesforminecraftpe.R.id.dark_foreground;
      ImageView darkForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (darkForeground == null) {
        break missingId;
      }

      id = com.draleza.texturesforminecraftpe.R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.draleza.texturesforminecraftpe.R.id.root_layout_dialog_date_picker;
      RelativeLayout rootLayoutDialogDatePicker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutDialogDatePicker == null) {
        break missingId;
      }

      id = com.draleza.texturesforminecraftpe.R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found a view.
      return new DialogTermOfUseBinding((NestedScrollView) rootView, button, constraintLayout,
          darkForeground, descriptionTextView, recyclerView, rootLayoutDialogDatePicker,
          titleTextView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
