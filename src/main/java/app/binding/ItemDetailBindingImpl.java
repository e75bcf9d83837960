/*
 * Concrete binding for a detail screen that fills the fields of ActivityItemBinding. The screen
 * has an image slider, item statistics, several download, import and delete buttons, two loading
 * includes, and ad and related lists. A static table lists two includes and 49 view ids, and the
 * public constructor runs mapBindings over 56 slots. The private constructor casts each slot into
 * the superclass constructor, registers both loading includes as children, clears view tags and
 * marks everything dirty. executeBindings sets no view properties: it clears the dirty flags and
 * forwards to both includes, and hasPendingBindings and invalidateAll check and reset those
 * includes too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;
import com.smarteist.autoimageslider.SliderView;

public class ItemDetailBindingImpl extends ActivityItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // There are 56 slots: 0 is the root LinearLayout, 1 to 3 are LinearLayouts, 4 is the app
        // bar, 5 and 6 are the offers and related lists, 7 and 8 are the loading includes, and 9
        // to 55 are the ids listed below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(56);
        // Each loading include sits in its own container: slot 2 holds the one bound at slot 7,
        // and slot 3 holds the one bound at slot 8.
        INCLUDES.setIncludes(2, new String[]{"layout_loading_progress"}, new int[]{7}, new int[]{R.layout.layout_loading_progress});
        INCLUDES.setIncludes(3, new String[]{"layout_loading_progress"}, new int[]{8}, new int[]{R.layout.layout_loading_progress});
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.offers_view_layout, 5);
        SPARSE_VIEWS.put(R.id.related_view_layout, 6);
        SPARSE_VIEWS.put(R.id.image_layout, 9);
        SPARSE_VIEWS.put(R.id.image_view, 10);
        SPARSE_VIEWS.put(R.id.imageSlider, 11);
        SPARSE_VIEWS.put(R.id.like_button, 12);
        SPARSE_VIEWS.put(R.id.imageView15, 13);
        SPARSE_VIEWS.put(R.id.downloaded_text, 14);
        SPARSE_VIEWS.put(R.id.imageView17, 15);
        SPARSE_VIEWS.put(R.id.liked_text, 16);
        SPARSE_VIEWS.put(R.id.weight_image, 17);
        SPARSE_VIEWS.put(R.id.weight_text, 18);
        SPARSE_VIEWS.put(R.id.version_image, 19);
        SPARSE_VIEWS.put(R.id.version_text, 20);
        SPARSE_VIEWS.put(R.id.building_size_layout, 21);
        SPARSE_VIEWS.put(R.id.imageView14, 22);
        SPARSE_VIEWS.put(R.id.y_size_text, 23);
        SPARSE_VIEWS.put(R.id.x_size_text, 24);
        SPARSE_VIEWS.put(R.id.z_size_text, 25);
        SPARSE_VIEWS.put(R.id.building_size_text, 26);
        SPARSE_VIEWS.put(R.id.main_button_layout, 27);
        SPARSE_VIEWS.put(R.id.main_button, 28);
        SPARSE_VIEWS.put(R.id.progress_bar_over_main_button, 29);
        SPARSE_VIEWS.put(R.id.or_textView, 30);
        SPARSE_VIEWS.put(R.id.additional_button_layout, 31);
        SPARSE_VIEWS.put(R.id.additional_button, 32);
        SPARSE_VIEWS.put(R.id.progress_bar_over_additional_button, 33);
        SPARSE_VIEWS.put(R.id.complete_button_layout, 34);
        SPARSE_VIEWS.put(R.id.import_button, 35);
        SPARSE_VIEWS.put(R.id.delete_button, 36);
        SPARSE_VIEWS.put(R.id.bundle_button_layout, 37);
        SPARSE_VIEWS.put(R.id.imageView21, 38);
        SPARSE_VIEWS.put(R.id.linearLayout4, 39);
        SPARSE_VIEWS.put(R.id.imageView20, 40);
        SPARSE_VIEWS.put(R.id.bundle_map_download_button_layout, 41);
        SPARSE_VIEWS.put(R.id.bundle_map_download_button, 42);
        SPARSE_VIEWS.put(R.id.map_dark_foreground, 43);
        SPARSE_VIEWS.put(R.id.bundle_map_import_button, 44);
        SPARSE_VIEWS.put(R.id.bundle_map_delete_button, 45);
        SPARSE_VIEWS.put(R.id.imageView19, 46);
        SPARSE_VIEWS.put(R.id.bundle_skin_download_button_layout, 47);
        SPARSE_VIEWS.put(R.id.bundle_skin_download_button, 48);
        SPARSE_VIEWS.put(R.id.skin_dark_foreground, 49);
        SPARSE_VIEWS.put(R.id.bundle_skin_import_button, 50);
        SPARSE_VIEWS.put(R.id.bundle_skin_delete_button, 51);
        SPARSE_VIEWS.put(R.id.recovery_button, 52);
        SPARSE_VIEWS.put(R.id.layout_native_ad, 53);
        SPARSE_VIEWS.put(R.id.description_title_text_view, 54);
        SPARSE_VIEWS.put(R.id.description_sub_text_view, 55);
    }

    /**
     * The root view from slot 0, kept only so its tag can be cleared.
     */
    private final LinearLayout rootLayout;

    private final AppBarBinding appBar;

    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, INCLUDES, SPARSE_VIEWS));
    }

    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 2. The superclass takes the views in its own order, so slot 32
        // (additional_button) comes first and slot 28 (main_button) comes later. Slots 5 and 6
        // become AdTextRecyclerBinding and RecyclerTextBinding objects, or null when empty.
        super(bindingComponent, root, 2, (DefaultPushButton) bindings[32],
            (ConstraintLayout) bindings[31], (LinearLayout) bindings[21],
            (TextView) bindings[26], (ConstraintLayout) bindings[37],
            (DefaultPushButton) bindings[45], (DefaultPushButton) bindings[42],
            (ConstraintLayout) bindings[41], (DefaultPushButton) bindings[44],
            (DefaultPushButton) bindings[51], (DefaultPushButton) bindings[48],
            (ConstraintLayout) bindings[47], (DefaultPushButton) bindings[50],
            (LinearLayout) bindings[34], (DefaultPushButton) bindings[36],
            (TextView) bindings[55], (TextView) bindings[54],
            (TextView) bindings[14], (ConstraintLayout) bindings[9],
            (SliderView) bindings[11], (AppCompatImageView) bindings[10],
            (ImageView) bindings[22], (ImageView) bindings[13],
            (ImageView) bindings[15], (ImageView) bindings[46],
            (ImageView) bindings[40], (ImageView) bindings[38],
            (DefaultPushButton) bindings[35], (LinearLayout) bindings[53],
            (FloatingActionButton) bindings[12], (TextView) bindings[16],
            (LinearLayout) bindings[39], (DownloadProgressBinding) bindings[8],
            (LinearLayout) bindings[3], (DownloadProgressBinding) bindings[7],
            (LinearLayout) bindings[2], (DefaultPushButton) bindings[28],
            (LinearLayoutCompat) bindings[27], (LinearLayout) bindings[1],
            (ImageView) bindings[43], bindings[5] != null ? AdTextRecyclerBinding.bind((View) bindings[5]) : null,
            (TextView) bindings[30], (ProgressBar) bindings[33],
            (ProgressBar) bindings[29], (DefaultPushButton) bindings[52],
            bindings[6] != null ? RecyclerTextBinding.bind((View) bindings[6]) : null,
            (ImageView) bindings[49], (ImageView) bindings[19],
            (TextView) bindings[20], (ImageView) bindings[17],
            (TextView) bindings[18], (TextView) bindings[24],
            (TextView) bindings[23], (TextView) bindings[25]);

        // Both included bindings are registered as children so their rebind requests go through
        // this binding; the setTag(null) calls between them clear the binding tags of layouts held
        // in superclass fields.
        setContainedBinding(secondItemBinding);
        this.secondLayout.setTag(null);
        setContainedBinding(firstItemBinding);
        this.thirdLayout.setTag(null);
        this.progressLayout.setTag(null);
        // appBar comes from slot 4 and stays null when that slot is empty.
        this.appBar = bindings[4] != null ? AppBarBinding.bind((View) bindings[4]) : null;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the pending bindings of firstItemBinding, then secondItemBinding, after this
        // binding's own flags are cleared.
        ViewDataBinding.executeBindingsOn(firstItemBinding);
        ViewDataBinding.executeBindingsOn(secondItemBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, even when its own
        // flags are 0.
        if (firstItemBinding.hasPendingBindings()) {
            return true;
        }
        if (secondItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 1 shifted left by the local field count of 2.
            dirtyFlags = 4L;
        }
        // Both includes are invalidated too, so the next pass rebinds them as well.
        firstItemBinding.invalidateAll();
        secondItemBinding.invalidateAll();
        requestRebind();
    }
}
