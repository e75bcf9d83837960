/*
 * Concrete binding that turns a 15-slot view lookup into the fields of ButtonPanelBinding. A
 * static table lists the one nested include and the view ids to find, and the public constructor
 * runs mapBindings over the root with them. The private constructor casts each slot into place,
 * registers the loading include as a child and marks everything dirty. Rebinding sets no view
 * properties: executeBindings only clears the dirty flags and runs the include's bindings, while
 * hasPendingBindings and invalidateAll also check or reset that include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public class ButtonPanelBindingImpl extends ButtonPanelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1 holds one include of layout_loading_progress, which is bound into slot 5 as
        // loadingInclude.
        INCLUDES.setIncludes(1, new String[]{"layout_loading_progress"}, new int[]{5}, new int[]{R.layout.layout_loading_progress});
        // Maps each view id to the slot index where mapBindings stores the view it finds, for
        // example main_button to slot 7.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.offers_view_layout, 3);
        SPARSE_VIEWS.put(R.id.related_view_layout, 4);
        SPARSE_VIEWS.put(R.id.image_view, 6);
        SPARSE_VIEWS.put(R.id.main_button, 7);
        SPARSE_VIEWS.put(R.id.complete_button_layout, 8);
        SPARSE_VIEWS.put(R.id.delete_button, 9);
        SPARSE_VIEWS.put(R.id.import_button, 10);
        SPARSE_VIEWS.put(R.id.recovery_button, 11);
        SPARSE_VIEWS.put(R.id.layout_native_ad, 12);
        SPARSE_VIEWS.put(R.id.description_title_text_view, 13);
        SPARSE_VIEWS.put(R.id.description_sub_text_view, 14);
    }

    private final LinearLayout mboundView1;

    private final AppBarBinding appBar;

    private final CoordinatorLayout coordinatorLayout;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, SPARSE_VIEWS));
    }

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Slot order differs from parameter order, for example
        // slot 8, complete_button_layout, becomes completeButtonLayout and slot 7, main_button,
        // becomes mainButton.
        super(bindingComponent, root, 1, (LinearLayout) bindings[8],
            (DefaultPushButton) bindings[9], (TextView) bindings[14],
            (TextView) bindings[13], (ImageView) bindings[6],
            (DefaultPushButton) bindings[10], (LinearLayout) bindings[12],
            (DownloadProgressBinding) bindings[5], (Button) bindings[7],
            bindings[3] != null ? AdTextRecyclerBinding.bind((View) bindings[3]) : null,
            (DefaultPushButton) bindings[11],
            bindings[4] != null ? RecyclerTextBinding.bind((View) bindings[4]) : null);

        // Registers loadingInclude as a child binding so its rebind requests go through this
        // binding.
        setContainedBinding(loadingInclude);
        // appBar is bound from slot 2 only when that slot holds a view, and is null otherwise.
        this.appBar = bindings[2] != null ? AppBarBinding.bind((View) bindings[2]) : null;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // The superclass's completeButtonLayout is slot 8, while slot 1 is held here only so its
        // tag can be cleared.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(loadingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding, even when its own flags
        // are 0.
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 shifted left by the local field count of 1; the other bindings here use 1 for
            // a count of 0 and 4 for a count of 2.
            dirtyFlags = 2L;
        }
        loadingInclude.invalidateAll();
        requestRebind();
    }
}
