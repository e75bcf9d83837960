/*
 * Declares the view fields of a data-binding class and fills them once, through a protected
 * constructor that subclasses call with views they have already found. It does no lookup or
 * checking itself. FragmentInstructionsSkinStealerBindingImpl gathers the views in one tree walk
 * and passes them in the parameter order below. It first forwards the binding component, the root
 * and the local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

/**
 * Base binding for the six-card skin stealer instructions: six card, image and text triples plus
 * rootLayout and textView9.
 */
public abstract class FragmentInstructionsSkinStealerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Cards 1 to 6 arrive in this order from the subclass's slots 3, 6, 9, 12, 15 and 18.
     */
    public final androidx.cardview.widget.CardView cardView1;
    public final androidx.cardview.widget.CardView cardView2;
    public final androidx.cardview.widget.CardView cardView3;
    public final androidx.cardview.widget.CardView cardView4;
    public final androidx.cardview.widget.CardView cardView5;
    public final androidx.cardview.widget.CardView cardView6;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView imageView4;
    public final android.widget.ImageView imageView5;
    public final android.widget.ImageView imageView6;
    /**
     * rootLayout is the thirteenth view argument, between the images and the text views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Six TextView parameters come in a row, so the compiler cannot catch a swapped order, and
     * textView9 comes after textView14 despite having the lowest number.
     */
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView12;
    public final android.widget.TextView textView13;
    public final android.widget.TextView textView14;
    public final android.widget.TextView textView9;

    /**
     * Each field is assigned exactly as received, so a null argument leaves a null field.
     */
    protected FragmentInstructionsSkinStealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView cardView1, androidx.cardview.widget.CardView cardView2,
        androidx.cardview.widget.CardView cardView3, androidx.cardview.widget.CardView cardView4,
        androidx.cardview.widget.CardView cardView5, androidx.cardview.widget.CardView cardView6,
        android.widget.ImageView imageView, android.widget.ImageView imageView2,
        android.widget.ImageView imageView3, android.widget.ImageView imageView4,
        android.widget.ImageView imageView5, android.widget.ImageView imageView6,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.TextView textView10, android.widget.TextView textView11,
        android.widget.TextView textView12, android.widget.TextView textView13,
        android.widget.TextView textView14, android.widget.TextView textView9) {
        // The superclass must be set up first; _localFieldCount is the number of observable fields
        // ViewDataBinding tracks, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.rootLayout = rootLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView9 = textView9;
    }
}
