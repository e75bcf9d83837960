/*
 * Shows a standard-size banner ad inside a container the caller supplies and ties that banner to
 * the host activity's lifecycle. The constructor registers the object as a lifecycle observer.
 * showBanner is the only public entry: it builds a fresh AdView, puts it into the container, then
 * loads an ad through the shared AdMobRequest. adView and bannerContainer are lateinit, so the
 * pause, resume and destroy callbacks act only once showBanner has created the AdView.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdMobBanner (private val activity: Activity): DefaultLifecycleObserver {

    private val logTag = AdMobBanner::class.java.simpleName
    private val testAdUnitId = "ca-app-pub-3940256099942544/6300978111"
    private val releaseAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    private val adUnitId: String
        get() = releaseAdUnitId

    private lateinit var adView: AdView
    private lateinit var bannerContainer: ViewGroup

    init {
        // Throws ClassCastException if the activity does not implement LifecycleOwner, for example
        // a plain Activity rather than a ComponentActivity.
        val lifecycleOwner = activity as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    interface BannerCallback {


    }

    private fun getBannerCallback(): AdMobBanner.BannerCallback? {
        return null
    }

    /**
     * The container is emptied first, so calling showBanner again leaves only the newest AdView in
     * it.
     */
    private fun addBannerToLayout(viewGroup: ViewGroup) {
        Log.d(logTag, "addBannerViewToLayout")

        bannerContainer = viewGroup

        //Clear container
        bannerContainer.removeAllViews()

        //Add to container
        bannerContainer.addView(adView)

        //Set container visible
        bannerContainer.visibility = View.VISIBLE
    }

    private fun createBannerView() {
        Log.d(logTag, "createBannerView")

        // A new AdView is made on every call and replaces the one held in the field.
        adView = AdView(activity)
        adView.adUnitId = adUnitId
        adView.setAdSize(AdSize.BANNER)

        adView.adListener = object : AdListener() {

            override fun onAdClicked() {
                super.onAdClicked()
                Log.d(logTag, "onAdClicked")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Log.d(logTag, "onAdClosed")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.d(logTag, "onAdFailedToLoad: Code " + loadAdError.code)

                getBannerCallback()?.let { it }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.d(logTag, "onAdImpression")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(logTag, "onAdLoaded")

                adView.visibility = View.VISIBLE

                getBannerCallback()?.let { it }

            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(logTag, "onAdOpened")

            }
        }
    }

    private fun loadBanner() {
        Log.d(logTag, "load")

        // Skips a second request while this AdView still has one in flight.
        if (!adView.isLoading) {
            adView.loadAd(AdMobRequest.getInstance().buildAdRequest())
        }
    }

    fun showBanner(viewGroup: ViewGroup) {

        // Returns before anything is created when ads are disabled, which leaves adView
        // uninitialized; the lifecycle callbacks check for that.
        if (AdManager.isAdsDisabled) return

        Log.d(logTag, "show")

        // The order matters: the AdView must exist before it is added to the container and before
        // loadBanner reads it.
        createBannerView()
        addBannerToLayout(viewGroup)
        loadBanner()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Nothing to tear down when showBanner never ran (ads disabled).
        if (!this::adView.isInitialized) return
        // The AdView is hidden and destroyed, then the container it was placed in is hidden and
        // emptied, so the banner's space is released.
        adView.visibility = View.GONE
        adView.removeAllViews()
        adView.destroy()
        bannerContainer.visibility = View.GONE
        bannerContainer.removeAllViews()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (this::adView.isInitialized) {
            adView.resume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (this::adView.isInitialized) {
            adView.pause()
        }
    }
}
