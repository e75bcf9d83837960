/*
 * Holds one Yandex app open ad for the whole process through SingletonHolder. load() asks a single
 * AppOpenAdLoader built on the application context, and the listener wired in init stores the
 * loaded ad and reports success or failure through the callbacks given to setCallbacks. show()
 * needs both an activity from setActivity and a loaded ad. After the user dismisses the ad, an
 * analytics event is logged, onShowed fires, the ad is released, and the next one is loaded at
 * once.
 */
package com.draleza.project.monetization.yandex

import android.app.Activity
import android.util.Log
import com.draleza.project.App
import com.draleza.project.managers.firebase.AnalyticsManager
import adapi.AppOpenAdProvider
import singleton.SingletonHolder
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class AppOpenAdYandex : AppOpenAdProvider {

    companion object : SingletonHolder<AppOpenAdYandex>(::AppOpenAdYandex)

    private val TAG = AppOpenAdYandex::class.java.simpleName
    private val adUnitId = "R-M-XXXXXXX-XX"

    private var appOpenAd: AppOpenAd? = null
    private val loader = AppOpenAdLoader(App.applicationContext)
    private var activity: Activity? = null
    /**
     * These callbacks are read when each event fires, so setCallbacks can come before or after
     * load(). Until it is called, events pass silently.
     */
    private var onLoaded: (() -> Unit)? = null
    private var onFailed: (() -> Unit)? = null
    private var onShowed: (() -> Unit)? = null

    /**
     * True only between onAdShown and onAdDismissed.
     */
    private var isShown = false

    init {
        loader.setAdLoadListener(object : AppOpenAdLoadListener {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "onAdLoaded")
                appOpenAd = ad.also {
                    it.setAdEventListener(AppOpenAdEventHandler())
                }
                onLoaded?.invoke()
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                Log.d(TAG, "onAdFailedToLoad")
                onFailed?.invoke()
            }
        })
    }

    private fun clearAppOpenAd() {
        // Detaching the listener before dropping the reference stops a spent ad from calling back
        // into this holder.
        appOpenAd?.setAdEventListener(null)
        appOpenAd = null
    }

    override fun setCallbacks(
        onLoaded: () -> Unit,
        onFailed: () -> Unit,
        onShowed: () -> Unit
    ) {
        this.onLoaded = onLoaded
        this.onFailed = onFailed
        this.onShowed = onShowed
    }

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun load() {
        Log.d(TAG, "load()")
        // Each call builds a fresh request, and any ad that arrives overwrites the one already
        // stored.
        val configuration = AdRequestConfiguration.Builder(adUnitId).build()
        loader.loadAd(configuration)
    }

    override fun show() {
        // Does nothing, and reports nothing, when no activity is set or no ad has loaded yet.
        activity?.let {
            appOpenAd?.show(it)
        }
    }

    private inner class AppOpenAdEventHandler : AppOpenAdEventListener {
        override fun onAdShown() {
            isShown = true
        }

        /**
         * A failed show leaves the ad stored and starts no reload.
         */
        override fun onAdFailedToShow(adError: AdError) {
        }

        override fun onAdDismissed() {
            Log.d(TAG, "onAdDismissed()")
            AnalyticsManager.logEvent(
                App.getInstance(),
                "yandex_app_open_ad_shown"
            )
            isShown = false
            onShowed?.invoke()
            clearAppOpenAd()
            load()
        }

        override fun onAdClicked() {
        }

        override fun onAdImpression(impressionData: ImpressionData?) {
        }

    }
}
