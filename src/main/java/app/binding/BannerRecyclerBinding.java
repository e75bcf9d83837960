/*
 * Abstract data-binding base holding a banner view and a recycler view; a subclass finds both
 * views and passes them, with the root and field count, to this constructor.
 */
package app.binding;

import android.view.View;

public abstract class BannerRecyclerBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.appodeal.ads.BannerView banner;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected BannerRecyclerBinding(Object bindingComponent, View root, int localFieldCount, com.appodeal.ads.BannerView banner, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.recyclerView = recyclerView;
    }
}
