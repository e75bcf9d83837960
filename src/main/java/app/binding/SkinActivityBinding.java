package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

/**
 * Holds the views of the skin screen: four push buttons, a banner, a floating action button, back
 * and close buttons, three progress bars, a panel and a GL surface view for the skin.
 */
public abstract class SkinActivityBinding extends androidx.databinding.ViewDataBinding {
    // fields
    public final com.draleza.project.view.DefaultPushButton primaryButton;
    public final com.appodeal.ads.BannerView bannerView;
    public final android.widget.LinearLayout buttonsLayout;
    public final com.draleza.project.view.DefaultPushButton secondaryButton;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView logoImage;
    public final android.widget.ImageView backgroundImage;
    public final com.draleza.project.view.DefaultPushButton tertiaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabButton;
    public final android.widget.TextView subtitleText;
    public final android.widget.RelativeLayout overlayLayout;
    public final com.draleza.project.view.DefaultPushButton quaternaryButton;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView previewImage;
    public final android.widget.TextView statusText;
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageButton closeButton;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar downloadBar;
    public final android.widget.ProgressBar uploadBar;
    public final android.widget.RelativeLayout skinPanel;
    public final com.draleza.project.core.skinsRender.SkinGLSurfaceView skinSurface;

    // methods
    protected SkinActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draleza.project.view.DefaultPushButton primaryButton
        , com.appodeal.ads.BannerView bannerView
        , android.widget.LinearLayout buttonsLayout
        , com.draleza.project.view.DefaultPushButton secondaryButton
        , android.widget.TextView titleText
        , android.widget.ImageView logoImage
        , android.widget.ImageView backgroundImage
        , com.draleza.project.view.DefaultPushButton tertiaryButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabButton
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout overlayLayout
        , com.draleza.project.view.DefaultPushButton quaternaryButton
        , android.widget.ImageView iconImage
        , android.widget.ImageView previewImage
        , android.widget.TextView statusText
        , android.widget.ImageButton backButton
        , android.widget.ImageButton closeButton
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar downloadBar
        , android.widget.ProgressBar uploadBar
        , android.widget.RelativeLayout skinPanel
        , com.draleza.project.core.skinsRender.SkinGLSurfaceView skinSurface
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.bannerView = bannerView;
        this.buttonsLayout = buttonsLayout;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.tertiaryButton = tertiaryButton;
        this.contentLayout = contentLayout;
        this.fabButton = fabButton;
        this.subtitleText = subtitleText;
        this.overlayLayout = overlayLayout;
        this.quaternaryButton = quaternaryButton;
        this.iconImage = iconImage;
        this.previewImage = previewImage;
        this.statusText = statusText;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.downloadBar = downloadBar;
        this.uploadBar = uploadBar;
        this.skinPanel = skinPanel;
        this.skinSurface = skinSurface;
    }


    /**
     * Uses no binding component and passes on a null component. The result of getDefaultComponent
     * is thrown away, so it does not affect the inflated binding.
     */
    public static SkinActivityBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent or null.
     */
    public static SkinActivityBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates activity_skin with no parent and without attaching, so the caller must add the
        // root view to a hierarchy. The cast only holds if the layout's binding class extends this
        // one.
        return (SkinActivityBinding)inflateInternal(inflater, R.layout.activity_skin,
                    null, false, bindingComponent);
    }

}
