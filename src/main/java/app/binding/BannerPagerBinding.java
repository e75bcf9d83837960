/*
 * Abstract data-binding base for a layout with an ad banner, an included tab layout binding, a
 * loading progress bar, a RelativeLayout container and a ViewPager2. A concrete subclass finds the
 * views and passes them to the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class BannerPagerBinding extends ViewDataBinding {
    @NonNull
    public final com.appodeal.ads.BannerView banner;

    @NonNull
    public final TabLayoutBinding includedBinding;

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The view arguments are stored as
     * given, with no null checks despite the annotations.
     */
    protected BannerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 com.appodeal.ads.BannerView banner,
                                 TabLayoutBinding includedBinding,
                                 androidx.core.widget.ContentLoadingProgressBar progressBar,
                                 RelativeLayout container,
                                 ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.includedBinding = includedBinding;
        this.progressBar = progressBar;
        this.container = container;
        this.viewPager = viewPager;
    }
}
