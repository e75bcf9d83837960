/*
 * Concrete binding that maps five slots of the pager layout into PagerTabsBinding. With INCLUDES
 * null and no bound variables, it keeps only a single dirty flag for the rebind cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draleza.texturesforminecraftpe.R;

public class PagerTabsBindingImpl extends PagerTabsBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray SPARSE_VIEWS;

  static {
    INCLUDES = null;
    SPARSE_VIEWS = new SparseIntArray();
    // Slots 2 to 4 come from these ids, slot 0 is the root RelativeLayout, and slot 1 is an inner
    // ConstraintLayout.
    SPARSE_VIEWS.put(R.id.layout_tab, 2);
    SPARSE_VIEWS.put(R.id.view_pager, 3);
    SPARSE_VIEWS.put(R.id.progress_bar, 4);
  }

  private final ConstraintLayout mboundView1;

  private long dirtyFlags = -1L;

  public PagerTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEWS));
  }

  private PagerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0. The tab strip in slot 2 is wrapped by TabLayoutBinding.bind, and
    // rootLayout is the slot 0 root.
    super(bindingComponent, root, 0, bindings[2] != null ? TabLayoutBinding.bind((View) bindings[2]) : null, (ContentLoadingProgressBar) bindings[4], (RelativeLayout) bindings[0], (ViewPager2) bindings[3]
    );

    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Clears the tags of both the inner layout and the root after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets 1 so hasPendingBindings reports true until the scheduled executeBindings resets the
      // flag to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
