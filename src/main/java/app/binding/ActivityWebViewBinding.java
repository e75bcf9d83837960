/*
 * Wraps the activity_web_view layout in a holder that exposes its ProgressBar and WebView. inflate
 * builds the tree and hands it to bind, which looks up both children in turn. bind returns the
 * holder only when both exist; otherwise it throws, naming the first view that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ProgressBar progressBar;

    public final android.webkit.WebView webView;

    private ActivityWebViewBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.ProgressBar progressBar,
            android.webkit.WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(com.draleza.texturesforminecraftpe.R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, progressBar then web_view, and viewId holds the id looked up
     * last, which is the missing one when the code falls through.
     */
    public static ActivityWebViewBinding bind(View rootView) {
        int viewId;
        viewId = com.draleza.texturesforminecraftpe.R.id.progressBar;
        android.widget.ProgressBar progressBar =
                (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
        if (progressBar != null) {
            viewId = com.draleza.texturesforminecraftpe.R.id.web_view;
            android.webkit.WebView webView =
                    (android.webkit.WebView) ViewBindings.findChildViewById(rootView, viewId);
            if (webView != null) {
                return new ActivityWebViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, progressBar, webView);
            }
        }
        final String msg = "Missing required view with ID: ";
        // For example, if progressBar is found but web_view is not, viewId is R.id.web_view and
        // the message ends with that id's full resource name.
        String resName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg.concat(resName));
    }
}
