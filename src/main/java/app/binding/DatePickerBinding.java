/*
 * Wraps the date_picker layout's LinearLayout root and its three children: a button, a text view
 * and a NumberPicker. inflate creates the layout and passes its root to bind. bind looks each
 * child up by id and calls the private constructor only when all three are found, so every field
 * of a built binding is set.
 */
package app.binding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.draleza.texturesforminecraftpe.R;
import androidx.viewbinding.ViewBindings;
/**
 * View binding for the older age gate: a year picker, a text with links and a confirm button.
 */
public final class DatePickerBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.Button confirmButton;
    public final android.widget.TextView datePickerDesc;
    public final android.widget.NumberPicker yearPicker;
    private DatePickerBinding(
            android.widget.LinearLayout rootView,
            android.widget.Button confirmButton,
            android.widget.TextView datePickerDesc,
            android.widget.NumberPicker yearPicker) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.datePickerDesc = datePickerDesc;
        this.yearPicker = yearPicker;
    }
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Null parent and no attaching: the root gets no layout params from a container and is not
     * added anywhere.
     */
    public static DatePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DatePickerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Kept false even when attaching, because attachToRoot true makes inflate return the
        // parent rather than the root that bind needs. The parent still supplies layout params,
        // and addView needs it to be non-null.
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The first missing view stops the search and its id is named in the error. */
    public static DatePickerBinding bind(View rootView) {
        // Ids are tried in alphabetical order (confirm_button, date_picker_desc, year_picker), and
        // viewId is left at the one that failed, for the error.
        int viewId;
        viewId = R.id.confirm_button;
        android.widget.Button confirmButton =
                (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
        if (confirmButton != null) {
            viewId = R.id.date_picker_desc;
            android.widget.TextView datePickerDesc =
                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (datePickerDesc != null) {
                viewId = R.id.year_picker;
                android.widget.NumberPicker yearPicker =
                        (android.widget.NumberPicker) ViewBindings.findChildViewById(rootView, viewId);
                if (yearPicker != null) {
                    // A root that is not a LinearLayout fails this cast with ClassCastException,
                    // and only after all three children were found.
                    return new DatePickerBinding((android.widget.LinearLayout) rootView, confirmButton, datePickerDesc, yearPicker);
                }
            }
        }
        final String msg = "Missing required view with ID: ";
        String resName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg.concat(resName));
    }
}
