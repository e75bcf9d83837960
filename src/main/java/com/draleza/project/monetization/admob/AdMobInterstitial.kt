/*
 * Keeps at most one loaded AdMob interstitial in a singleton and shows it on request. loadAd
 * starts a request only when no ad is held. The load callback stores the ad and attaches the
 * full-screen callback, whose dismissal handler clears the ad and loads the next one. showAd shows
 * a held ad, or starts a load when none is ready, so a call made before any load has finished
 * shows nothing.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.draleza.project.App
import singleton.SingletonHolder

class AdMobInterstitial private constructor() {

    companion object : SingletonHolder<AdMobInterstitial>(::AdMobInterstitial)

    /**
     * Non-null only between a successful load and the ad being dismissed or failing to show;
     * isAdLoaded and showAd rely on this.
     */
    private var interstitialAd: InterstitialAd? = null

    private val tag: String = AdMobInterstitial::class.java.simpleName

    private val testAdUnitId: String =
            "ca-app-pub-3940256099942544/1033173712"
    private val adUnitId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    private fun getAdUnitId(): String {
        return adUnitId
    }

    private fun createLoadCallback(): InterstitialAdLoadCallback {
        return object : InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(tag, "onAdFailedToLoad: " + loadAdError.code)
                super.onAdFailedToLoad(loadAdError)
                interstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d(tag, "onAdLoaded")
                super.onAdLoaded(ad)
                interstitialAd = ad
                // The full-screen callback is attached as soon as the ad is stored, so that
                // dismissal and show failures can clear this reference.
                interstitialAd!!.fullScreenContentCallback = createFullScreenCallback()
            }
        }
    }

    private fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(tag, "onAdClicked")
                super.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(tag, "onAdDismissedFullScreenContent")
                super.onAdDismissedFullScreenContent()
                // The ad must be cleared before loadAd runs: loadAd returns early while an ad is
                // still held, so the reverse order would never request a replacement.
                interstitialAd = null
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
                Log.d(tag, "onAdFailedToShowFullScreenContent: " + adError.code)
                super.onAdFailedToShowFullScreenContent(adError)
                // A failed show drops the ad but does not reload; the next showAd or loadAd call
                // requests a new one.
                interstitialAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(tag, "onAdImpression")
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(tag, "onAdShowedFullScreenContent")
                super.onAdShowedFullScreenContent()
            }
        }
    }

    fun loadAd() {
        Log.d(tag, "load")
        if (isAdLoaded()) return

        val request = AdMobRequest.getInstance().buildAdRequest()
        // Loads with the application instance as context, so no activity is needed until showAd.
        InterstitialAd.load(App.getInstance(), getAdUnitId(), request, createLoadCallback())
    }

    fun showAd(activity: Activity?) {
        Log.d(tag, "show")
        if (isAdLoaded()) {
            // activity must be non-null whenever an ad is loaded, or the !! throws.
            interstitialAd!!.show(activity!!)
        } else {
            loadAd()
        }
    }
}
