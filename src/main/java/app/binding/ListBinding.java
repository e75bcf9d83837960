/*
 * Abstract data-binding holder for a layout with a title TextView above a RecyclerView; the
 * protected constructor stores both in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

  public final TextView title;
  public final RecyclerView list;

  protected ListBinding(Object bindingComponent, View root, int localFieldCount,
      TextView title, RecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.list = list;
  }


}
