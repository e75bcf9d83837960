/*
 * Supplies app-open ads through the AppOpenAdProvider interface using AdMob, as a singleton. It
 * tracks one ad, whether a load is in flight, when that ad loaded and whether it is on screen.
 * load requests an ad unless a fresh one is held or a request is pending, and the load callback
 * records the time and fires the one-shot loaded or failed callback. show displays the ad on the
 * activity given to setActivity; on dismissal it clears the ad, fires the one-shot showed callback
 * and loads again. An ad older than four hours counts as unavailable.
 */
package com.draleza.project.monetization.admob

import adapi.AppOpenAdProvider
import app.ads.AdManager
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.draleza.project.App
import com.draleza.project.managers.firebase.AnalyticsManager
import singleton.SingletonHolder
import java.util.Date

class AdMobOpenApp : AppOpenAdProvider {

    companion object : SingletonHolder<AdMobOpenApp>(::AdMobOpenApp)

    private var currentActivity: Activity? = null
    /**
     * Each of these callbacks runs at most once per setCallbacks call, since it is set to null
     * right after being invoked.
     */
    private var onLoadedCallback: (() -> Unit)? = null
    private var onFailedCallback: (() -> Unit)? = null
    private var onShowedCallback: (() -> Unit)? = null

    private var appOpenAd: AppOpenAd? = null
    private var adShowing = false
    private var isLoading = false
    private var loadTimeMillis: Long = 0

    private val tag: String = AdMobOpenApp::class.java.simpleName

    private val testAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"
    private val adUnitId: String = "YOUR_APP_OPEN_AD_UNIT_ID"

    private fun getAdUnitId(): String {
        return adUnitId
    }

    private fun createLoadCallback(): AppOpenAd.AppOpenAdLoadCallback {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(tag, "onAdFailedToLoad: " + loadAdError.code)
                isLoading = false
                onFailedCallback?.invoke()
                onFailedCallback = null
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(tag, "onAdLoaded")
                appOpenAd = ad
                isLoading = false
                loadTimeMillis = Date().time
                onLoadedCallback?.invoke()
                onLoadedCallback = null
            }
        }
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                Log.d(tag, "onAdDismissedFullScreenContent")
                appOpenAd = null
                adShowing = false
                // onShowedCallback fires here, when the user closes the ad, not when it first
                // appears.
                onShowedCallback?.invoke()
                onShowedCallback = null

                load()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(tag, "onAdFailedToShowFullScreenContent: " + adError.code)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(tag, "onAdShowedFullScreenContent")
                adShowing = true
            }
        }
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isWithinHours(4)
    }

    /**
     * Compares the time since the last load with numHours hours in milliseconds. With 4, an ad
     * loaded 3 h 59 min ago (14,340,000 ms) is fresh, and one loaded exactly 4 h ago (14,400,000
     * ms) is not.
     */
    private fun isWithinHours(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTimeMillis
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun isLoadingAd(): Boolean {
        return isLoading
    }

    override fun setCallbacks(onLoaded: () -> Unit, onFailed: () -> Unit, onShowed: () -> Unit) {
        onLoadedCallback = onLoaded
        onFailedCallback = onFailed
        onShowedCallback = onShowed
    }

    override fun setActivity(activity: Activity?) {
        currentActivity = activity
    }

    override fun load() {
        if (isAdAvailable() || isLoadingAd()) return

        val request = AdMobRequest.getInstance().buildAdRequest()
        AppOpenAd.load(App.getInstance(), getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, createLoadCallback())
        // Marks the request as pending so that repeated load calls made before a callback arrives
        // do not start another request.
        isLoading = true
    }

    override fun show() {
        Log.d(tag, "show")
        if (AdManager.isAdsDisabled) return
        // A stale or missing ad, or one already on screen, only triggers a load, so nothing is
        // shown on this call.
        if (!isAdAvailable() || isAdShowing()) {
            Log.d(tag, "OpenApp is null")
            load()
            return
        }

        Log.d(tag, "OpenApp is available")

        appOpenAd?.fullScreenContentCallback = createFullScreenCallback()
        val currentActivity = currentActivity
        // With no activity set, the ad stays loaded and nothing is shown or logged.
        if (currentActivity != null) {
            AnalyticsManager.logEvent(currentActivity, "admob_app_open_ad_shown")
            appOpenAd?.show(currentActivity)
        }
    }

    fun isAdShowing(): Boolean {
        return adShowing
    }

}
