/*
 * View binding for the licences screen. It inflates activity_licences or wraps an already inflated
 * view, finds the app bar include and the licences RecyclerView by id, and throws if either is
 * missing. Callers reach the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class LicencesBinding {

  public final AppBarBinding appBar;

  public final RecyclerView recyclerView;

  private final ConstraintLayout rootView;

  private LicencesBinding(ConstraintLayout rootView, AppBarBinding appBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  public static LicencesBinding inflate(LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  public static LicencesBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    final View result = inflater.inflate(R.layout.activity_licences, parent, false);
    if (attachToParent) {
      parent.addView(result);
    }
    return bind(result);
  }

  public static LicencesBinding bind(View rootView) {
    // id of the first required view that could not be found
    int id = R.id.appBarLayout;
    // The app bar is checked first, so when both views are missing the exception message names
    // appBarLayout.
    final View appBar = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
    if (appBar != null) {
      final AppBarBinding binding_appBar = AppBarBinding.bind(appBar);
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_licences);
      if (recyclerView != null) {
        return new LicencesBinding((ConstraintLayout) rootView, binding_appBar, recyclerView);
      }
      // Reached only when the app bar was found but the RecyclerView was not.
      id = R.id.recycler_view_licences;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
