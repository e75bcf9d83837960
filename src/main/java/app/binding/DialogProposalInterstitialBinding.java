/*
 * Inflates the dialog_proposal_interstitial_ad layout and collects its eleven required child views
 * into final fields: a progress bar, text views, two images, two DefaultPushButton views and two
 * layouts. Both inflate overloads end in bind(). bind() looks each view up by ID in a fixed order
 * and throws on the first one it cannot find, so a binding it returns has every field set.
 * getRoot() returns the constraint layout the binding was built on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public final class DialogProposalInterstitialBinding {
  /**
   * This is the view passed to bind(), cast to ConstraintLayout; it is the root of the search, not
   * a view found by ID.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar buttonWatchProgressBar;

  public final LinearLayout buttonsLayout;

  public final TextView coinsText;

  public final TextView coinsTextView;

  public final DefaultPushButton getBtn;

  public final ImageView imageView2;

  public final ImageView imageViewGlow;

  public final DefaultPushButton skipButton;

  public final LinearLayoutCompat textLayout;

  public final TextView textTimer;

  public final TextView title;

  private DialogProposalInterstitialBinding(ConstraintLayout rootView,
      ProgressBar buttonWatchProgressBar, LinearLayout buttonsLayout,
      TextView coinsText, TextView coinsTextView, DefaultPushButton getBtn,
      ImageView imageView2, ImageView imageViewGlow,
      DefaultPushButton skipButton, LinearLayoutCompat textLayout,
      TextView textTimer, TextView title) {
    this.rootView = rootView;
    this.buttonWatchProgressBar = buttonWatchProgressBar;
    this.buttonsLayout = buttonsLayout;
    this.coinsText = coinsText;
    this.coinsTextView = coinsTextView;
    this.getBtn = getBtn;
    this.imageView2 = imageView2;
    this.imageViewGlow = imageViewGlow;
    this.skipButton = skipButton;
    this.textLayout = textLayout;
    this.textTimer = textTimer;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogProposalInterstitialBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against a
    // container, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  public static DialogProposalInterstitialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters, and the view is
    // added by hand below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_proposal_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() gets the layout's own root, which must be a ConstraintLayout for the cast in bind()
    // to succeed.
    return bind(root);
  }

  public static DialogProposalInterstitialBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed. If get_btn is
    // missing, the four earlier lookups succeeded and id equals R.id.get_btn.
    missingId: {
      id = R.id.button_watch_progress_bar;
      // findChildViewById returns null when no view below rootView has the ID. A view of the wrong
      // class with that ID fails here with ClassCastException instead.
      ProgressBar buttonWatchProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchProgressBar == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.coins_text_view;
      TextView coinsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsTextView == null) {
        break missingId;
      }

      id = R.id.get_btn;
      DefaultPushButton getBtn = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_glow;
      ImageView imageViewGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewGlow == null) {
        break missingId;
      }

      id = R.id.skip_button;
      DefaultPushButton skipButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayoutCompat textLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new DialogProposalInterstitialBinding((ConstraintLayout) rootView,
          buttonWatchProgressBar, buttonsLayout, coinsText, coinsTextView, getBtn, imageView2,
          imageViewGlow, skipButton, textLayout, textTimer, title);
    }
    // Turns the failing ID into its full resource name, such as package:id/text_timer, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
