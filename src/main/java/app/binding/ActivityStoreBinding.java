/*
 * Gives typed access to the views of the activity_store layout. Both inflate overloads end in
 * bind, which requires the fragment_container child and wraps it with the root in an immutable
 * holder, so a binding exists only once that child was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draleza.texturesforminecraftpe.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityStoreBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    private ActivityStoreBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.fragment.app.FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStoreBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies layout parameters, then
        // attaches by hand below; parent must therefore be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStoreBinding bind(View rootView) {
        int viewId;
        viewId = R.id.fragment_container;
        androidx.fragment.app.FragmentContainerView fragmentContainer =
                (androidx.fragment.app.FragmentContainerView) ViewBindings.findChildViewById(rootView, viewId);
        if (fragmentContainer != null) {
            // rootView is cast to ConstraintLayout here, so any other root type fails with
            // ClassCastException.
            return new ActivityStoreBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, fragmentContainer);
        }
        final String msg = "Missing required view with ID: ";
        viewId = R.id.fragment_container;
        // Only one view is required, so the message always names the fragment_container resource.
        String resName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg.concat(resName));
    }
}
