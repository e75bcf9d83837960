/*
 * View binding for the premium info dialog: a ConstraintLayout root holding an ok button and a
 * text view. inflate builds the tree and then binds it. bind looks up both children by id and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public final class PremiumInfoDialogBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final DefaultPushButton okButton;

    @NonNull
    public final TextView textView;

    private PremiumInfoDialogBinding(@NonNull ConstraintLayout root,
                                     @NonNull DefaultPushButton okButton,
                                     @NonNull TextView textView) {
        this.root = root;
        this.okButton = okButton;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PremiumInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; the explicit addView attaches it
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_premium_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // ok_button is checked before text_view, so if both are missing the message names
        // ok_button.
        missingId: {
            id = R.id.ok_button;
            DefaultPushButton okButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new PremiumInfoDialogBinding((ConstraintLayout) rootView, okButton, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
