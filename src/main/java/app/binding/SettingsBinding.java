/*
 * Data binding for a settings screen: a NestedScrollView root holding nine LinearLayout rows, from
 * instructions through restore, each given a slot in the static block. mapBindings collects them
 * into a ten-slot array, and the constructor hands them to MenuBinding. No variables are bound, so
 * the dirty-flag methods only track whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

public class SettingsBinding extends MenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final NestedScrollView scrollView;

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the row ids alphabetically, not slot order: app_theme (4), instructions
        // (1), license (7), privacy_policy (5), rate_us (2), restore (9), share_app (3), support
        // (8), user_agreement (6). All of them are LinearLayouts, so any reordering compiles but
        // binds the wrong row.
        super(bindingComponent, view, 0, (LinearLayout) objArr[4], (LinearLayout) objArr[1], (LinearLayout) objArr[7], (LinearLayout) objArr[5], (LinearLayout) objArr[2], (LinearLayout) objArr[9], (LinearLayout) objArr[3], (LinearLayout) objArr[8], (LinearLayout) objArr[6]);
        this.scrollView = (NestedScrollView) objArr[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.layout_instructions, 1);
        sViewsWithIds.put(R.id.layout_rate_us, 2);
        sViewsWithIds.put(R.id.layout_share_app, 3);
        sViewsWithIds.put(R.id.layout_app_theme, 4);
        sViewsWithIds.put(R.id.layout_privacy_policy, 5);
        sViewsWithIds.put(R.id.layout_user_agreement, 6);
        sViewsWithIds.put(R.id.layout_license, 7);
        sViewsWithIds.put(R.id.layout_support, 8);
        sViewsWithIds.put(R.id.layout_restore, 9);
    }
}
