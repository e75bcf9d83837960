/*
 * Abstract data-binding base for a download progress layout: a downloading label, a percent label,
 * a ProgressBar and the root ConstraintLayout. The generated subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadProgressBinding extends ViewDataBinding {

    @NonNull
    public final TextView downloadingText;

    /**
     * This is the layout root itself; the subclass fills it from slot 0.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The views are stored as passed. Their order matters to the subclass, which casts each one
     * from a numbered slot.
     */
    protected DownloadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView downloadingText,
                                      ConstraintLayout rootLayout,
                                      TextView percentText,
                                      ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadingText = downloadingText;
        this.rootLayout = rootLayout;
        this.percentText = percentText;
        this.progressBar = progressBar;
    }
}
