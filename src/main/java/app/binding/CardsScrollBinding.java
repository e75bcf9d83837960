/*
 * Holds typed references to the views of a seven-card scrolling layout: seven CardViews, seven
 * ImageViews, seven TextViews and the ConstraintLayout that contains them. The class is abstract.
 * A concrete subclass finds the views in the inflated hierarchy and passes them to the protected
 * constructor, which stores each one once in a final field. Callers then read views straight from
 * the binding. The class keeps no other state and evaluates no binding expressions itself.
 */
package app.binding;

import android.view.View;

/**
 * Extending ViewDataBinding brings in the library's rebind scheduling and root tagging. Subclasses
 * must supply executeBindings, hasPendingBindings and invalidateAll.
 */
public abstract class CardsScrollBinding extends androidx.databinding.ViewDataBinding {
    // fields
    public final androidx.cardview.widget.CardView cardOne;
    public final androidx.cardview.widget.CardView cardTwo;
    public final androidx.cardview.widget.CardView cardThree;
    public final androidx.cardview.widget.CardView cardFour;
    public final androidx.cardview.widget.CardView cardFive;
    public final androidx.cardview.widget.CardView cardSix;
    public final androidx.cardview.widget.CardView cardSeven;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView imageView4;
    public final android.widget.ImageView imageView5;
    public final android.widget.ImageView imageView6;
    public final android.widget.ImageView imageView7;
    /**
     * rootLayout is the ConstraintLayout container, not necessarily the top of the hierarchy; the
     * binding's root view is whatever is passed as _root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView7;

    // methods
    protected CardsScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardOne
        , androidx.cardview.widget.CardView cardTwo
        , androidx.cardview.widget.CardView cardThree
        , androidx.cardview.widget.CardView cardFour
        , androidx.cardview.widget.CardView cardFive
        , androidx.cardview.widget.CardView cardSix
        , androidx.cardview.widget.CardView cardSeven
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.ImageView imageView4
        , android.widget.ImageView imageView5
        , android.widget.ImageView imageView6
        , android.widget.ImageView imageView7
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
    ) {
        // The superclass is set up first. _localFieldCount sizes the library's table of observed
        // fields, and the subclass shown passes zero because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set exactly once here. If the subclass's mapping found no view
        // for a slot, the cast yields null and that field stays null for the binding's whole life.
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }
}
