/*
 * Abstract data-binding holder that exposes a text view, a progress bar, a recycler view and a
 * relative layout as final public fields. A subclass finds these views and hands them to the
 * constructor, so callers reach them without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileListBinding extends ViewDataBinding {
  @NonNull
  public final TextView noFileText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The first three arguments go to ViewDataBinding; each view is stored as given, exactly once.
   */
  protected FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noFileText, ContentLoadingProgressBar progressBar, RecyclerView recyclerView,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noFileText = noFileText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }
}
