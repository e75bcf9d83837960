/*
 * Holds typed references to the views of the skin screen layout and inflates that layout. The
 * static inflate methods run the library's inflateInternal on activity_skin with no parent. The
 * object they return is a concrete subclass that locates the views and passes them to the
 * protected constructor, which stores each one once in a final field. Callers reach every view
 * through the binding and must attach the detached root themselves, for example as the activity's
 * content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.draleza.texturesforminecraftpe.R;

/**
 * Holds the views of the skin screen: four push buttons, a banner, the like button,
 * previous and next arrows, three progress bars, a panel and a GL surface view for the skin.
 */
public abstract class SkinActivityBinding extends androidx.databinding.ViewDataBinding {
    // fields
    public final com.draleza.project.view.DefaultPushButton additionalButton;
    /**
     * This banner view is only stored here; loading or showing ads is left to the code that holds
     * the binding.
     */
    public final com.appodeal.ads.BannerView bannerView;
    public final android.widget.LinearLayout buttonsLayout;
    public final com.draleza.project.view.DefaultPushButton deleteButton;
    public final android.widget.TextView downloadedText;
    public final android.widget.ImageView downloadedIcon;
    public final android.widget.ImageView likedIcon;
    public final com.draleza.project.view.DefaultPushButton importButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Unlike the plain image arrows, this is a FloatingActionButton, so it supports that widget's
     * styling and its show and hide calls.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton likeButton;
    public final android.widget.TextView likedText;
    public final android.widget.RelativeLayout overlayLayout;
    public final com.draleza.project.view.DefaultPushButton mainButton;
    /**
     * The next arrows are ImageViews while the previous arrows are ImageButtons. Code that handles
     * both alike should use only View methods such as click listeners and visibility.
     */
    public final android.widget.ImageView nextButton;
    public final android.widget.ImageView nextImage;
    public final android.widget.TextView orText;
    public final android.widget.ImageButton previousButton;
    public final android.widget.ImageButton previousImage;
    public final android.widget.ProgressBar progressBar;
    /**
     * These two bars match the main and additional push buttons by name only. Nothing here links
     * them, so switching them on and off is the caller's job.
     */
    public final android.widget.ProgressBar additionalButtonProgress;
    public final android.widget.ProgressBar mainButtonProgress;
    public final android.widget.RelativeLayout skinPanel;
    /**
     * The surface view is only referenced; nothing in this class starts, pauses or resumes it.
     */
    public final com.draleza.project.core.skinsRender.SkinGLSurfaceView skinSurface;

    // methods
    protected SkinActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draleza.project.view.DefaultPushButton additionalButton
        , com.appodeal.ads.BannerView bannerView
        , android.widget.LinearLayout buttonsLayout
        , com.draleza.project.view.DefaultPushButton deleteButton
        , android.widget.TextView downloadedText
        , android.widget.ImageView downloadedIcon
        , android.widget.ImageView likedIcon
        , com.draleza.project.view.DefaultPushButton importButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton likeButton
        , android.widget.TextView likedText
        , android.widget.RelativeLayout overlayLayout
        , com.draleza.project.view.DefaultPushButton mainButton
        , android.widget.ImageView nextButton
        , android.widget.ImageView nextImage
        , android.widget.TextView orText
        , android.widget.ImageButton previousButton
        , android.widget.ImageButton previousImage
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar additionalButtonProgress
        , android.widget.ProgressBar mainButtonProgress
        , android.widget.RelativeLayout skinPanel
        , com.draleza.project.core.skinsRender.SkinGLSurfaceView skinSurface
    ) {
        // The superclass is initialised first, then all 23 references are stored. The fields are
        // final, so a binding can never be pointed at different views later.
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalButton = additionalButton;
        this.bannerView = bannerView;
        this.buttonsLayout = buttonsLayout;
        this.deleteButton = deleteButton;
        this.downloadedText = downloadedText;
        this.downloadedIcon = downloadedIcon;
        this.likedIcon = likedIcon;
        this.importButton = importButton;
        this.contentLayout = contentLayout;
        this.likeButton = likeButton;
        this.likedText = likedText;
        this.overlayLayout = overlayLayout;
        this.mainButton = mainButton;
        this.nextButton = nextButton;
        this.nextImage = nextImage;
        this.orText = orText;
        this.previousButton = previousButton;
        this.previousImage = previousImage;
        this.progressBar = progressBar;
        this.additionalButtonProgress = additionalButtonProgress;
        this.mainButtonProgress = mainButtonProgress;
        this.skinPanel = skinPanel;
        this.skinSurface = skinSurface;
    }


    /**
     * Shortcut for the two-argument overload, passing a null binding component.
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
        // The parent is null and attachToParent is false, so the returned binding's root view is
        // detached. The cast holds because the library creates the binding class it has registered
        // for activity_skin.
        return (SkinActivityBinding)inflateInternal(inflater, R.layout.activity_skin,
                    null, false, bindingComponent);
    }

}
