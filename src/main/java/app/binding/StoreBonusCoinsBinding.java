/*
 * View binding for the dialog_store_bonus_coins layout, holding its NestedScrollView root and
 * twelve required child views as final fields. inflate creates the tree, optionally adds it to a
 * parent and passes the root to bind. bind finds every child by ID and throws at the first one
 * missing; otherwise it builds the instance through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

import androidx.viewbinding.ViewBindings;

public final class StoreBonusCoinsBinding {
  /**
   * Private root, returned by getRoot. bind casts it, so the inflated root must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout bonusIconLayout;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final ProgressBar buttonWatchProgressBar;

  @NonNull
  public final DefaultPushButton cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBonus;

  /**
   * Looked up under R.id.linearLayout but typed ConstraintLayout, so a view of any other class
   * under that ID fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Bound from the yes_btn ID, so the field name and the ID differ.
   */
  @NonNull
  public final DefaultPushButton yesButton;

  private StoreBonusCoinsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout bonusIconLayout,
      @NonNull TextView bonusTextView, @NonNull ProgressBar buttonWatchProgressBar,
      @NonNull DefaultPushButton cancelButton, @NonNull TextView description,
      @NonNull ImageView imageView, @NonNull ImageView imageViewBonus,
      @NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull DefaultPushButton yesButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bonusIconLayout = bonusIconLayout;
    this.bonusTextView = bonusTextView;
    this.buttonWatchProgressBar = buttonWatchProgressBar;
    this.cancelButton = cancelButton;
    this.description = description;
    this.imageView = imageView;
    this.imageViewBonus = imageViewBonus;
    this.linearLayout = linearLayout;
    this.rootLayout = rootLayout;
    this.title = title;
    this.yesButton = yesButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBonusCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBonusCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root itself comes back and the parent only supplies layout
    // parameters. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_store_bonus_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBonusCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break carries the ID of the first absent view in this
    // order to the code after the block. A complete set returns from inside the block and skips
    // the throw.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bonus_icon_layout;
      ConstraintLayout bonusIconLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bonusIconLayout == null) {
        break missingId;
      }

      id = R.id.bonus_text_view;
      TextView bonusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.button_watch_progress_bar;
      // A view of the wrong type under an ID throws ClassCastException at its cast instead of
      // being reported as missing.
      ProgressBar buttonWatchProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchProgressBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      DefaultPushButton cancelButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_bonus;
      ImageView imageViewBonus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonus == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      DefaultPushButton yesButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root of another class
      // throws ClassCastException here.
      return new StoreBonusCoinsBinding((NestedScrollView) rootView, backgroundImage,
          bonusIconLayout, bonusTextView, buttonWatchProgressBar, cancelButton, description,
          imageView, imageViewBonus, linearLayout, rootLayout, title, yesButton);
    }
    // For example, with title missing and all earlier views present, id is R.id.title, and the
    // message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
