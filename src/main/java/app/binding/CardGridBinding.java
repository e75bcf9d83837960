/*
 * Abstract data-binding base that stores six card views, six image views, six text views and a
 * root constraint layout as public final fields. It does no lookup itself. A subclass such as
 * CardScrollBinding resolves each view from the inflated tree and passes it to the constructor.
 * The binding component, root and local field count go on to ViewDataBinding.
 */
package app.binding;

import android.view.View;

public abstract class CardGridBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView1;
    public final androidx.cardview.widget.CardView cardView2;
    public final androidx.cardview.widget.CardView cardView3;
    public final androidx.cardview.widget.CardView cardView4;
    public final androidx.cardview.widget.CardView cardView5;
    public final androidx.cardview.widget.CardView cardView6;
    /**
     * CardScrollBinding fills this field from R.id.imageView at slot 4, not from an ID ending in
     * 1.
     */
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView imageView4;
    public final android.widget.ImageView imageView5;
    public final android.widget.ImageView imageView6;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView12;
    public final android.widget.TextView textView13;
    public final android.widget.TextView textView14;
    /**
     * The text view numbering does not follow the cards. In CardScrollBinding, textView9 comes
     * from slot 2, before cardView1 at slot 3. textView10 comes from slot 5, after imageView1 at
     * slot 4.
     */
    public final android.widget.TextView textView9;

    /**
     * Subclasses pass these arguments by position. Reordering parameters of the same type, such as
     * cardView1 and cardView2, would swap those views with no compile error.
     */
    protected CardGridBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView cardView1, androidx.cardview.widget.CardView cardView2, androidx.cardview.widget.CardView cardView3, androidx.cardview.widget.CardView cardView4, androidx.cardview.widget.CardView cardView5, androidx.cardview.widget.CardView cardView6, android.widget.ImageView imageView1, android.widget.ImageView imageView2, android.widget.ImageView imageView3, android.widget.ImageView imageView4, android.widget.ImageView imageView5, android.widget.ImageView imageView6, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView textView10, android.widget.TextView textView11, android.widget.TextView textView12, android.widget.TextView textView13, android.widget.TextView textView14, android.widget.TextView textView9) {
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.imageView1 = imageView1;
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
