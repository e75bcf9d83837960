/*
 * View binding for the not-enough-coins dialog layout. inflate builds the tree under a
 * NestedScrollView root, and bind resolves fourteen required children by id into one immutable
 * holder. The lookups run in sequence inside a labeled block, each storing its id first. The first
 * absent view breaks out and is reported by resource name in a NullPointerException. Callers
 * either inflate through this class or bind a view they inflated themselves; both paths end in
 * bind.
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

import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public final class NotEnoughCoinsDialogBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ConstraintLayout bonusIconLayout;

    @NonNull
    public final TextView bonusText;

    /**
     * Found under the button_watch_progress_bar id.
     */
    @NonNull
    public final ProgressBar watchProgressBar;

    @NonNull
    public final DefaultPushButton cancelButton;

    /**
     * Found under the text_coins_received id, which is why it comes near the end of the lookups.
     */
    @NonNull
    public final TextView coinsReceived;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView bonusImageView;

    @NonNull
    public final ConstraintLayout linearLayout;

    /**
     * A ConstraintLayout child found by the root_layout id; it is not the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The NestedScrollView at the top of the inflated layout, reachable only through getRoot.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title2;

    @NonNull
    public final DefaultPushButton yesButton;

    /**
     * Parameters run in the order bind looks up the ids, not in field order. For example,
     * coinsReceived, bound from text_coins_received, comes after rootLayout.
     */
    private NotEnoughCoinsDialogBinding(
            @NonNull NestedScrollView root,
            @NonNull ImageView backgroundImage,
            @NonNull ConstraintLayout bonusIconLayout,
            @NonNull TextView bonusText,
            @NonNull ProgressBar watchProgressBar,
            @NonNull DefaultPushButton cancelButton,
            @NonNull TextView description,
            @NonNull ImageView imageView,
            @NonNull ImageView bonusImageView,
            @NonNull ConstraintLayout linearLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView coinsReceived,
            @NonNull TextView title,
            @NonNull TextView title2,
            @NonNull DefaultPushButton yesButton) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bonusIconLayout = bonusIconLayout;
        this.bonusText = bonusText;
        this.watchProgressBar = watchProgressBar;
        this.cancelButton = cancelButton;
        this.description = description;
        this.imageView = imageView;
        this.bonusImageView = bonusImageView;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.coinsReceived = coinsReceived;
        this.title = title;
        this.title2 = title2;
        this.yesButton = yesButton;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NotEnoughCoinsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotEnoughCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. The manual addView attaches it
        // only when asked, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.dialog_not_enough_coins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotEnoughCoinsDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the missing
        // view.
        int id;
        missingId: {
            id = R.id.background_image;
            // A view that has the id but is of another class fails the cast with
            // ClassCastException before the null check is reached.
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
            TextView bonusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonusText == null) {
                break missingId;
            }

            id = R.id.button_watch_progress_bar;
            ProgressBar watchProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (watchProgressBar == null) {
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

            // image_view and image_view_bonus are separate required views; the plain one is
            // checked first.
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.image_view_bonus;
            ImageView bonusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bonusImageView == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.root_layout;
            // The search covers views below rootView, so rootLayout must be a descendant and
            // cannot be the scroll view itself.
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.text_coins_received;
            TextView coinsReceived = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinsReceived == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.yes_btn;
            DefaultPushButton yesButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
            if (yesButton == null) {
                break missingId;
            }

            // Many arguments share a type, so swapping two TextViews, ImageViews or buttons would
            // still compile but wire views to the wrong fields; the order must match the
            // constructor.
            return new NotEnoughCoinsDialogBinding((NestedScrollView) rootView, backgroundImage,
                    bonusIconLayout, bonusText, watchProgressBar, cancelButton, description,
                    imageView, bonusImageView, linearLayout, rootLayout, coinsReceived, title,
                    title2, yesButton);
        }
        // Converts the saved numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
