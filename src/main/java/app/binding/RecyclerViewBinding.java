/*
 * Abstract holder for a layout's single RecyclerView: a subclass passes the view to the protected
 * constructor, which stores it once in a final field for callers to read.
 */
package app.binding;

import android.view.View;

public abstract class RecyclerViewBinding extends androidx.databinding.ViewDataBinding {
    // fields
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    // methods
    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
