/*
 * Abstract data binding for the search layout, exposing a title, a ContentLoadingProgressBar, a
 * RecyclerView and a RelativeLayout root. The static inflate methods build it through
 * ViewDataBinding.inflateInternal, with no parent and without attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.texturesforminecraftpe.R;

public abstract class SearchBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final TextView title;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ContentLoadingProgressBar progressBar, RecyclerView recyclerView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public static SearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The result is cast to SearchBinding, so the binding created for activity_search must
        // extend this class or the cast throws ClassCastException.
        return (SearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, bindingComponent);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }
}
