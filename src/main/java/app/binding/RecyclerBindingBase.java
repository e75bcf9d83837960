/*
 * Base for data bindings whose only typed view is one RecyclerView; subclasses such as
 * CategoryListBinding pass it after the component, root and local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
