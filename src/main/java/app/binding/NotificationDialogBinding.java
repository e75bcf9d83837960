/*
 * View binding for the notification dialog layout: a LinearLayout root with a title, a
 * description, and ok and cancel buttons. inflate creates the tree and delegates to bind. bind
 * looks up the four children in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public final class NotificationDialogBinding {
    @NonNull
    public final DefaultPushButton cancelButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final DefaultPushButton okButton;

    /**
     * The LinearLayout returned by getRoot; bind casts the given view to this type, so any other
     * root class throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView title;

    private NotificationDialogBinding(@NonNull LinearLayout root,
                                      @NonNull DefaultPushButton cancelButton,
                                      @NonNull TextView description,
                                      @NonNull DefaultPushButton okButton,
                                      @NonNull TextView title) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.description = description;
        this.okButton = okButton;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent. The root is added
        // to parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationDialogBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so a break leaves it pointing at the absent view.
        // Lookups run cancel, description, ok, title, so that order decides which id is reported
        // when several are missing.
        int id;
        missingId: {
            id = R.id.cancel_button;
            // Both buttons must be DefaultPushButton instances; a view of another class under this
            // id fails the cast.
            DefaultPushButton cancelButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.ok_button;
            DefaultPushButton okButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // cancelButton and okButton have the same type, so their positions must match the
            // constructor exactly or the two handlers would end up on the wrong buttons.
            return new NotificationDialogBinding((LinearLayout) rootView, cancelButton, description,
                    okButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
