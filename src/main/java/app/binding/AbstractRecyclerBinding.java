package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with one RecyclerView and the text shown when it has no files, both set once
 * at construction.
 */
public abstract class AbstractRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public final TextView noFileText;

    public final RecyclerView recyclerView;

    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView noFileText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFileText = noFileText;
        this.recyclerView = recyclerView;
    }
}
