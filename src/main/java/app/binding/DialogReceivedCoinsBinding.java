/*
 * Inflates the dialog_received_coins layout and binds its six required views: two images, a
 * KonfettiView, a DefaultPushButton and two text views. Both inflate overloads go through bind().
 * bind() checks the views in a fixed order and throws for the first one missing. getRoot() returns
 * the constraint layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class DialogReceivedCoinsBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final ImageView imageGlow;

  public final KonfettiView konfettiView;

  public final DefaultPushButton okButton;

  public final TextView textCoinsReceived;

  public final TextView title;

  private DialogReceivedCoinsBinding(ConstraintLayout rootView,
      ImageView image, ImageView imageGlow,
      KonfettiView konfettiView, DefaultPushButton okButton,
      TextView textCoinsReceived, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageGlow = imageGlow;
    this.konfettiView = konfettiView;
    this.okButton = okButton;
    this.textCoinsReceived = textCoinsReceived;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogReceivedCoinsBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static DialogReceivedCoinsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below applies attachToParent, so with true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_received_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReceivedCoinsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      // The field is named image but is found by R.id.image_view.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_glow;
      ImageView imageGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGlow == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      DefaultPushButton okButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.text_coins_received;
      TextView textCoinsReceived = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCoinsReceived == null) {
        break missingId;
      }

      // R.id.title is also looked up by DialogProposalInterstitialBinding. Each binding searches
      // only below its own root, so the shared ID does not clash.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a ConstraintLayout is
      // still searched and fails with ClassCastException at this point.
      return new DialogReceivedCoinsBinding((ConstraintLayout) rootView, image, imageGlow,
          konfettiView, okButton, textCoinsReceived, title);
    }
    // id still holds the first missing ID; it is R.id.ok_button if the button lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
