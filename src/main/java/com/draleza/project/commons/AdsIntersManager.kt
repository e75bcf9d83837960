/*
 * Keeps at most one interstitial ad from the Google Mobile Ads SDK held at a time, and shows it
 * when asked. loadAd starts a load unless the user is premium or an ad is already held. On success
 * it stores the ad, logs the load time to Firebase Analytics, attaches FullScreenCallback, and
 * shows the ad at once when isRepeat is true. Closing an ad clears it and starts the next load, so
 * one ad stays ready between shows. The flags and resultMessage are shared state that these
 * callbacks read and update.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.draleza.project.CoinWallet
import com.draleza.project.monetization.admob.AdMobRequest

/**
 * The constructor is private, so instances come only from getOrCreate.
 */
class AdsIntersManager private constructor(private val context: Context) {

    private val resultMessage: MutableLiveData<String> by lazy { MutableLiveData() }
    private var interstitialAd: InterstitialAd? = null
    private var adLoadNotified = false
    private var adDownloaded = false
    private var adsDisabled = false
    /**
     * Set when an ad is closed and cleared after the next ad loads, so the reload that follows a
     * dismissal does not post "The ad was loaded."
     */
    private var adDismissed = false


    fun setAdLoadNotified(adLoadNotified: Boolean) {
        this.adLoadNotified = adLoadNotified
    }

    fun loadAd(activity: Activity, isRepeat: Boolean) {
        // Premium users, or an ad that is already loaded, skip loading
        if (CoinWallet.isPremium() || interstitialAd != null) {
            adLoadNotified = true
            adDownloaded = true
            resultMessage.value = "Without Ads"
            // The cast needs an activity that implements LifecycleOwner; any other activity throws
            // ClassCastException here.
            resultMessage.removeObservers(activity as LifecycleOwner)
            return
        }
        // Taken before the request so downTime covers the whole load, e.g. 2500 ms gives 2.5
        // seconds.
        val startTime = System.currentTimeMillis()
        InterstitialAd.load(
            context,
            AdConfig.getAdUnitId("ca-app-pub-0000000000000000/0000000000"),
            AdMobRequest.getInstance().buildAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    adDownloaded = true
                    if (!adDismissed && !adsDisabled) {
                        setAdLoadNotified(true)
                        resultMessage.value = "The ad was loaded."
                        resultMessage.removeObservers(activity as LifecycleOwner)
                    }
                    this@AdsIntersManager.interstitialAd = interstitialAd
                    val endTime = System.currentTimeMillis()
                    val downTime = (endTime - startTime) / 1000.0

                    Firebase.analytics.logEvent("DownloadedInterAdTime") {
                        param("time_sec", downTime)
                    }
                    adDismissed = false
                    // The callback keeps this call's activity and reuses it for the reload after
                    // the ad is closed.
                    interstitialAd.fullScreenContentCallback = FullScreenCallback(activity)
                    // showAd passes false, so a call that finds no ad only preloads; true shows
                    // the ad the moment it arrives.
                    if (isRepeat) {
                        showAd(activity)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("Test", loadAdError.message)
                    // Resolves to the manager's property, so the next loadAd call requests again
                    // instead of skipping.
                    interstitialAd = null
                }
            })
    }

    private inner class FullScreenCallback(private val activity: Activity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            adDismissed = true
            interstitialAd = null
            // Reloads without showing, so an ad is ready for the next showAd call.
            loadAd(activity, false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Dropping the failed ad lets the next showAd start a fresh load.
            interstitialAd = null
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("Test", "The ad was shown.")
        }
    }

    fun showAd(activity: Activity) {
        if (CoinWallet.isPremium()) return
        if (interstitialAd != null) {
            interstitialAd!!.show(activity)
        } else {
            // With nothing held this only starts a load; the caller must call showAd again later
            // to display it.
            loadAd(activity, false)
        }
    }

    companion object {

        private var instance: AdsIntersManager? = null

        /**
         * The first context passed is kept; context arguments on later calls are ignored.
         */
        fun getOrCreate(context: Context): AdsIntersManager {
            if (instance == null) {
                instance = AdsIntersManager(context)
            }
            return instance ?: AdsIntersManager(context)
        }
    }
}
