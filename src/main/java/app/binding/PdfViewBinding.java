/*
 * View binding for the PDF view layout: a ConstraintLayout root holding a ProgressBar and a
 * RecyclerView, both of them required. inflate loads activity_pdf_view and always delegates to
 * bind, which returns the binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class PdfViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    private PdfViewBinding(ConstraintLayout rootView2, ProgressBar progressBar2, RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static PdfViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PdfViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.draleza.texturesforminecraftpe.R.layout.activity_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups check progressBar first, then recycler_view, and i holds the id of the first one
     * that is missing. The NullPointerException message names that resource, for example
     * recycler_view when only the recycler is absent. The root is cast to ConstraintLayout, so a
     * root of any other type throws ClassCastException.
     */
    public static PdfViewBinding bind(View rootView2) {
        int i = R.id.progressBar;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
        if (progressBar2 != null) {
            int i2 = R.id.recycler_view;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, i2);
            if (recyclerView2 != null) {
                return new PdfViewBinding((ConstraintLayout) rootView2, progressBar2, recyclerView2);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
