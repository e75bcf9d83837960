/*
 * Wraps the splash layout's views without data binding. inflate builds the layout and hands the
 * root to bind, which casts the root and looks up two required children by id. If either child is
 * missing, bind throws a NullPointerException naming the missing id's resource. Otherwise the
 * views are stored in final fields, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class SplashActivityBinding {

    private final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextView loadingText;

    public final ProgressBar progressBar;

    private SplashActivityBinding(ConstraintLayout rootLayout,
            ConstraintLayout contentLayout, TextView loadingText,
            ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.loadingText = loadingText;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root still gets layout params from a non-null parent.
        // attachToParent then adds the root itself, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashActivityBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block, and id keeps the last id tried. For
        // example, a missing progress bar leaves R.id.progressBar in id for the error message. The
        // label shares a name with the String below, which Java allows because labels and
        // variables live in separate namespaces.
        missingId: {
            // contentLayout is the root view itself, so it and the stored rootLayout are the same
            // object.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.loading_text_view;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new SplashActivityBinding((ConstraintLayout) rootView, contentLayout,
                    loadingText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
