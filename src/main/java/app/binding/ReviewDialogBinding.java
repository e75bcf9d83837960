/*
 * View binding for the dialog_review layout, holding the root LinearLayout and seventeen child
 * views as final fields. inflate builds the view tree, optionally adds it to a parent, and hands
 * the root to bind. bind finds each required child by ID and throws at the first one absent. The
 * constructor is private, so every instance comes from bind after its lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

import androidx.viewbinding.ViewBindings;

public final class ReviewDialogBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. The cast in bind
   * requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final DefaultPushButton cancelButton;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingBarAnim;

  @NonNull
  public final LinearLayout ratingBarBack;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView remindLaterText;

  @NonNull
  public final ConstraintLayout reviewLayout;

  @NonNull
  public final DefaultPushButton sendButton;

  @NonNull
  public final DefaultPushButton sureButton;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ReviewDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull DefaultPushButton cancelButton, @NonNull ConstraintLayout commentLayout,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout layoutMessage,
      @NonNull LinearLayout linearLayout, @NonNull EditText messageText,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout ratingBarAnim,
      @NonNull LinearLayout ratingBarBack, @NonNull ImageView ratingIcon,
      @NonNull TextView remindLaterText, @NonNull ConstraintLayout reviewLayout,
      @NonNull DefaultPushButton sendButton, @NonNull DefaultPushButton sureButton,
      @NonNull TextView textView15, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.commentLayout = commentLayout;
    this.descriptionText = descriptionText;
    this.layoutMessage = layoutMessage;
    this.linearLayout = linearLayout;
    this.messageText = messageText;
    this.ratingBar = ratingBar;
    this.ratingBarAnim = ratingBarAnim;
    this.ratingBarBack = ratingBarBack;
    this.ratingIcon = ratingIcon;
    this.remindLaterText = remindLaterText;
    this.reviewLayout = reviewLayout;
    this.sendButton = sendButton;
    this.sureButton = sureButton;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root view itself is returned, then attaches
    // by hand; the parent is still passed so layout parameters come from it. If attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view in the order below. The normal path returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.buttons_layout;
      // findChildViewById searches the children of rootView, not rootView itself. A view of the
      // wrong class fails its cast with ClassCastException instead of reaching the null check.
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      DefaultPushButton cancelButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      ConstraintLayout commentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar_anim;
      LinearLayout ratingBarAnim = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarAnim == null) {
        break missingId;
      }

      id = R.id.ratingBar_back;
      LinearLayout ratingBarBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarBack == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      ImageView ratingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.remind_later_text;
      TextView remindLaterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindLaterText == null) {
        break missingId;
      }

      id = R.id.review_layout;
      ConstraintLayout reviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      DefaultPushButton sendButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sure_button;
      DefaultPushButton sureButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after every child was found.
      return new ReviewDialogBinding((LinearLayout) rootView, buttonsLayout, cancelButton,
          commentLayout, descriptionText, layoutMessage, linearLayout, messageText, ratingBar,
          ratingBarAnim, ratingBarBack, ratingIcon, remindLaterText, reviewLayout, sendButton,
          sureButton, textView15, textView16);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if every view up to
    // comment_layout exists but description_text is missing, the message ends with the
    // package-qualified name of the description_text ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
