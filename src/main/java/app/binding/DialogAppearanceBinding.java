/*
 * Binds the dialog_appearance layout: a DefaultPushButton apply button, three RadioButtons, a
 * RadioGroup and a TextView, all under a ConstraintLayout root. inflate produces the tree and bind
 * validates it. Callers therefore get either a holder in which every field is non-null or a
 * NullPointerException. The fields are public and final and are set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draleza.texturesforminecraftpe.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAppearanceBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.draleza.project.view.DefaultPushButton applyButton;

    public final android.widget.RadioButton darkTheme;

    public final android.widget.RadioButton deviceTheme;

    public final android.widget.RadioButton lightTheme;

    public final android.widget.RadioGroup radioGroup;

    public final android.widget.TextView textView;

    private DialogAppearanceBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            com.draleza.project.view.DefaultPushButton applyButton,
            android.widget.RadioButton darkTheme,
            android.widget.RadioButton deviceTheme,
            android.widget.RadioButton lightTheme,
            android.widget.RadioGroup radioGroup,
            android.widget.TextView textView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.darkTheme = darkTheme;
        this.deviceTheme = deviceTheme;
        this.lightTheme = lightTheme;
        this.radioGroup = radioGroup;
        this.textView = textView;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogAppearanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAppearanceBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The view is added to parent manually, not by the inflater, so parent must be non-null
        // when attachToParent is true and may be null otherwise.
        View root = inflater.inflate(R.layout.dialog_appearance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up in the order apply_button, dark_theme, device_theme,
     * light_theme, radioGroup, textView. Every lookup sits inside the previous null check, so
     * lookups stop at the first missing view and viewId is left holding its id.
     */
    public static DialogAppearanceBinding bind(View rootView) {
        int viewId;
        viewId = R.id.apply_button;
        com.draleza.project.view.DefaultPushButton applyButton =
                (com.draleza.project.view.DefaultPushButton) ViewBindings.findChildViewById(rootView, viewId);
        if (applyButton != null) {
            viewId = R.id.dark_theme;
            android.widget.RadioButton darkTheme =
                    (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (darkTheme != null) {
                viewId = R.id.device_theme;
                android.widget.RadioButton deviceTheme =
                        (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, viewId);
                if (deviceTheme != null) {
                    viewId = R.id.light_theme;
                    android.widget.RadioButton lightTheme =
                            (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, viewId);
                    if (lightTheme != null) {
                        viewId = R.id.radioGroup;
                        android.widget.RadioGroup radioGroup =
                                (android.widget.RadioGroup) ViewBindings.findChildViewById(rootView, viewId);
                        if (radioGroup != null) {
                            viewId = R.id.textView;
                            android.widget.TextView textView =
                                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (textView != null) {
                                // All six views were found; rootView is cast to ConstraintLayout
                                // here, so a different root type throws ClassCastException rather
                                // than the NullPointerException below.
                                return new DialogAppearanceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, applyButton, darkTheme,
                                        deviceTheme, lightTheme, radioGroup, textView);
                            }
                        }
                    }
                }
            }
        }
        final String msg = "Missing required view with ID: ";
        // Worked case: apply_button and dark_theme are found but device_theme is missing, so
        // viewId is R.id.device_theme and the message is the prefix plus that id's resource name;
        // light_theme and the later views are never checked.
        String resName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg.concat(resName));
    }
}
