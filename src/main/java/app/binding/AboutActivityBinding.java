/*
 * View binding for the about screen. inflate builds the view tree, and bind finds each required
 * child by id and stores them in one immutable holder whose root is a NestedScrollView. The
 * lookups run in a fixed order inside a labeled block. The first missing view breaks out of the
 * block, and its saved id is turned into a resource name for the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class AboutActivityBinding {
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final TextView appDescription;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final TextView header;

    @NonNull
    private final NestedScrollView root;

    private AboutActivityBinding(
            @NonNull NestedScrollView root,
            @NonNull AppBarBinding appBar,
            @NonNull TextView appDescription,
            @NonNull ImageView appIcon,
            @NonNull TextView appVersion,
            @NonNull TextView header) {
        this.root = root;
        this.appBar = appBar;
        this.appDescription = appDescription;
        this.appIcon = appIcon;
        this.appVersion = appVersion;
        this.header = header;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent. The root is
        // then added by hand when asked, so bind always receives it.
        View root = inflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            // parent is nullable, so attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        // The id is stored before each lookup, so after a break it holds the id of the first view
        // that was not found.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The app bar child is wrapped by AppBarBinding, which casts it to AppBarLayout.
            AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

            id = R.id.app_description;
            TextView appDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appDescription == null) {
                break missingId;
            }

            id = R.id.app_icon;
            ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_version;
            TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a NestedScrollView; any other type
            // throws ClassCastException.
            return new AboutActivityBinding((NestedScrollView) rootView, appBar, appDescription, appIcon,
                    appVersion, header);
        }
        // Converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
