/*
 * Wraps the dialog_exit layout's LinearLayout root and four children: two buttons, a FrameLayout
 * and a ProgressBar. inflate creates the layout and passes its root to bind. bind looks up each
 * child by id in alphabetical id order and calls the private constructor only once all four are
 * found. Otherwise it throws, so a binding that exists has every field set.
 */
package app.binding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.draleza.texturesforminecraftpe.R;
import androidx.viewbinding.ViewBindings;
/**
 * View binding for the older exit dialog: a native ad slot, a progress bar, Exit and Cancel.
 */
public final class DialogExitBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnExit;
    public final android.widget.FrameLayout itemNativeAd;
    public final android.widget.ProgressBar progressBar;
    private DialogExitBinding(
            android.widget.LinearLayout rootView,
            android.widget.Button btnCancel,
            android.widget.Button btnExit,
            android.widget.FrameLayout itemNativeAd,
            android.widget.ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.itemNativeAd = itemNativeAd;
        this.progressBar = progressBar;
    }
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Uses a null parent without attaching, so the root gets no container layout params and the
     * caller must place getRoot itself.
     */
    public static DialogExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Stays false even when attaching, because inflate with attachToRoot true returns the
        // parent instead of the layout root that bind needs. addView below attaches the root and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The first missing view stops the search and its id is named in the error. */
    public static DialogExitBinding bind(View rootView) {
        // viewId keeps the id of the lookup that failed. With btn_cancel found and btn_exit
        // absent, item_native_ad and progress_bar are never searched and the error names btn_exit.
        int viewId;
        viewId = R.id.btn_cancel;
        android.widget.Button btnCancel =
                (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
        if (btnCancel != null) {
            viewId = R.id.btn_exit;
            android.widget.Button btnExit =
                    (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
            if (btnExit != null) {
                viewId = R.id.item_native_ad;
                android.widget.FrameLayout itemNativeAd =
                        (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (itemNativeAd != null) {
                    viewId = R.id.progress_bar;
                    android.widget.ProgressBar progressBar =
                            (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                    if (progressBar != null) {
                        // The root is cast only here, after all four children are found, so a
                        // non-LinearLayout root fails with ClassCastException instead.
                        return new DialogExitBinding((android.widget.LinearLayout) rootView, btnCancel, btnExit, itemNativeAd, progressBar);
                    }
                }
            }
        }
        final String msg = "Missing required view with ID: ";
        String resName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg.concat(resName));
    }
}
