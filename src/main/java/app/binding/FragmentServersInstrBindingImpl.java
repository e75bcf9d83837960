/*
 * Concrete binding that looks up eleven views for FragmentServersInstrBinding by id and hands them
 * to its constructor. The layout has no includes and no bound variables, so executeBindings,
 * hasPendingBindings and invalidateAll only manage a single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

public class FragmentServersInstrBindingImpl extends FragmentServersInstrBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray SPARSE_VIEWS;

  static {
    INCLUDES = null;
    // Slots 1 to 10 come from these ids, and slot 0 is the root NestedScrollView.
    SPARSE_VIEWS = new SparseIntArray();
    SPARSE_VIEWS.put(R.id.root_layout, 1);
    SPARSE_VIEWS.put(R.id.textView9, 2);
    SPARSE_VIEWS.put(R.id.cardView1, 3);
    SPARSE_VIEWS.put(R.id.imageView, 4);
    SPARSE_VIEWS.put(R.id.textView10, 5);
    SPARSE_VIEWS.put(R.id.cardView2, 6);
    SPARSE_VIEWS.put(R.id.imageView2, 7);
    SPARSE_VIEWS.put(R.id.textView11, 8);
    SPARSE_VIEWS.put(R.id.cardView3, 9);
    SPARSE_VIEWS.put(R.id.imageView3, 10);
  }

  private final NestedScrollView scrollView;

  /**
   * Starts at -1 so the binding reports pending work until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public FragmentServersInstrBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_VIEWS));
  }

  private FragmentServersInstrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0. The titles map as firstTitle from slot 5 (textView10), secondTitle
    // from slot 8 (textView11) and thirdTitle from slot 2 (textView9).
    super(bindingComponent, root, 0, (CardView) bindings[3],
        (CardView) bindings[6], (CardView) bindings[9],
        (ImageView) bindings[4], (ImageView) bindings[7],
        (ImageView) bindings[10], (ConstraintLayout) bindings[1],
        (TextView) bindings[5], (TextView) bindings[8],
        (TextView) bindings[2]);

    this.scrollView = (NestedScrollView) bindings[0];
    // Clears the root's binding tag now that mapBindings has read it.
    this.scrollView.setTag(null);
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
      // Setting 1 and calling requestRebind schedules executeBindings, which resets the flag to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
