/*
 * Loads one native ad into a container the caller supplies, and tears it down when the host
 * activity is destroyed. Construction registers the loader as a lifecycle observer of the
 * activity, so the activity must be a LifecycleOwner or the cast fails. load() stores the
 * container and starts an AdLoader request unless AdManager has disabled ads. Each loaded ad is
 * inflated into a fresh NativeAdView, bound by bindAdViews, and then replaces whatever the
 * container held. onDestroy destroys that view and empties the container.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.draleza.texturesforminecraftpe.R

class NativeAdLoader(
    private val activity: Activity,
) : DefaultLifecycleObserver {

    /**
     * Set only after an ad has loaded, and onDestroy treats it as the sign that there is a view to
     * destroy.
     */
    private var nativeAdView: NativeAdView? = null
    /**
     * Remembered from the latest load() call so the load callback knows where to place the ad.
     */
    private var container: ViewGroup? = null
    private var adLoader: AdLoader? = null

    private val TAG = NativeAdLoader::class.java.simpleName
    private val testAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    private val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    init {
        (activity as LifecycleOwner).lifecycle.addObserver(this)
    }

    private fun onNativeAdLoaded(ad: NativeAd) {
        // A new view is inflated for every loaded ad, with no parent, and it is attached only by
        // addView below.
        nativeAdView = activity
            .layoutInflater
            .inflate(
                R.layout.layout_admob_native_view,
                null
            ) as NativeAdView
        bindAdViews(ad, nativeAdView)
        // Relies on load() having set the container before any callback arrives. removeAllViews
        // clears an earlier ad before the new one is added.
        container!!.removeAllViews()
        container!!.addView(nativeAdView)
    }

    private fun createNativeAdOptions(): NativeAdOptions {
        // Video assets begin playing muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        return NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
    }

    private fun getAdUnitId(): String {
        return adUnitId
    }

    private fun createAdListener(): AdListener {
        return NativeAdListener()
    }

    private fun bindAdViews(
        ad: NativeAd?,
        adView: NativeAdView?,
    ) {
        // If either argument is missing, nothing is bound and the caller still adds the bare view.
        if (adView == null) return
        if (ad == null) return
        val headlineView: TextView = adView.findViewById(R.id.headline)
        val bodyView: TextView = adView.findViewById(R.id.body)
        val callToActionView: Button = adView.findViewById(R.id.call_to_action)
        val iconView: ImageView = adView.findViewById(R.id.app_icon)
        val priceView: TextView = adView.findViewById(R.id.price)
        val starRatingView: RatingBar = adView.findViewById(R.id.rating)
        val storeView: TextView = adView.findViewById(R.id.store)
        val advertiserView: TextView = adView.findViewById(R.id.contentad_advertiser)

        // Register the view used for each individual asset.
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.iconView = iconView
        adView.priceView = priceView
        adView.starRatingView = starRatingView
        adView.storeView = storeView
        adView.advertiserView = advertiserView

        // Missing text assets are hidden with INVISIBLE, so they keep their space and the layout
        // does not shift. The icon alone uses GONE.
        if (ad.headline == null) {
            headlineView.visibility = View.INVISIBLE
        } else {
            headlineView.visibility = View.VISIBLE
            headlineView.text = ad.headline
        }

        if (ad.body == null) {
            bodyView.visibility = View.INVISIBLE
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = ad.body
        }

        if (ad.callToAction == null) {
            callToActionView.visibility = View.INVISIBLE
        } else {
            callToActionView.visibility = View.VISIBLE
            callToActionView.text = ad.callToAction
        }

        if (ad.icon == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageDrawable(ad.icon?.drawable)
            iconView.visibility = View.VISIBLE
        }

        if (ad.price == null) {
            priceView.visibility = View.INVISIBLE
        } else {
            priceView.visibility = View.VISIBLE
            priceView.text = ad.price
        }

        if (ad.store == null) {
            storeView.visibility = View.INVISIBLE
        } else {
            storeView.visibility = View.VISIBLE
            storeView.text = ad.store
        }

        // The rating bar is only shown or hidden; its value is never set from starRating.
        if (ad.starRating == null) {
            starRatingView.visibility = View.INVISIBLE
        } else {
            starRatingView.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            advertiserView.visibility = View.INVISIBLE
        } else {
            advertiserView.visibility = View.VISIBLE
            advertiserView.text = ad.advertiser
        }

        // The MediaView will display a video asset if one is present in the ad, and the
        // first image asset otherwise.
        val mediaView: MediaView = adView.findViewById(R.id.media)
        adView.mediaView = mediaView

        val mediaContent = ad.mediaContent
        if (mediaContent != null) {
            mediaView.mediaContent = mediaContent
            // CENTER_CROP fills the whole MediaView and crops whatever part of the image overflows
            // it.
            mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Called after every asset view has been registered on adView, so the ad is attached to a
        // fully wired view.
        adView.setNativeAd(ad)
        // These four views are hidden unconditionally after binding, overriding the choices made
        // above. Only headline, body, call to action, icon and media can actually show.
        priceView.visibility = View.GONE
        storeView.visibility = View.GONE
        starRatingView.visibility = View.GONE
        advertiserView.visibility = View.GONE
    }

    fun load(container: ViewGroup) {
        // When ads are disabled, neither the container nor a loader is set, so a later onDestroy
        // finds no view to destroy.
        if (AdManager.isAdsDisabled) {
            return
        }
        this.container = container
        // Each call builds a new AdLoader that replaces the earlier one, and the request comes
        // from the shared AdMobRequest builder.
        adLoader = AdLoader.Builder(activity, getAdUnitId())
            .forNativeAd { ad -> onNativeAdLoaded(ad) }
            .withAdListener(createAdListener())
            .withNativeAdOptions(createNativeAdOptions())
            .build()
        adLoader!!.loadAd(AdMobRequest.instance.buildAdRequest())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy")
        // The guard means destroy runs only if an ad was actually displayed. The field is then
        // cleared so a second onDestroy does nothing.
        if (nativeAdView != null) {
            nativeAdView!!.destroy()
            container!!.removeAllViews()
            nativeAdView = null
        }
    }

    /**
     * An empty subclass, so every AdListener callback keeps its default behaviour.
     */
    private class NativeAdListener : AdListener()
}
