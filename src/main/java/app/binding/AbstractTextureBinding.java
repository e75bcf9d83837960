/*
 * Holds the views of a layout as public final fields: a BannerView, a DefaultPushButton, a
 * SkinGLSurfaceView, a progress bar with its RelativeLayout, and two container layouts. A subclass
 * locates the views and passes them to the protected constructor. The constructor forwards the
 * binding arguments to ViewDataBinding and stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appodeal.ads.BannerView;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;

public abstract class AbstractTextureBinding extends androidx.databinding.ViewDataBinding {

    public final BannerView bannerView;

    public final DefaultPushButton mainButton;

    public final ConstraintLayout constraintRoot;

    public final RelativeLayout progressLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout mainLayout;

    public final SkinGLSurfaceView surfaceView;

    /**
     * Two parameters are RelativeLayouts, progressLayout before mainLayout, so a caller that swaps
     * them still compiles but binds the wrong container.
     */
    protected AbstractTextureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerView bannerView, DefaultPushButton mainButton, ConstraintLayout constraintRoot,
            RelativeLayout progressLayout, ProgressBar progressBar, RelativeLayout mainLayout,
            SkinGLSurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.mainButton = mainButton;
        this.constraintRoot = constraintRoot;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.mainLayout = mainLayout;
        this.surfaceView = surfaceView;
    }
}
