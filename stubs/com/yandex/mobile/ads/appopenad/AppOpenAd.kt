// Stand-in for the Yandex Mobile Ads SDK's app-open ad (com.yandex.mobile.ads.appopenad): the
// loader delivers an ad at once (on the main looper); show reports shown, an impression, then
// dismissed, and is written to the Android log (tag "YandexAds").
package com.yandex.mobile.ads.appopenad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface AppOpenAdLoadListener {
    fun onAdLoaded(appOpenAd: AppOpenAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface AppOpenAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

class AppOpenAd internal constructor(val adUnitId: String) {
    private var listener: AppOpenAdEventListener? = null

    fun setAdEventListener(listener: AppOpenAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        Log.i("YandexAds", "AppOpenAd shown in ${activity.javaClass.simpleName}")
        listener?.onAdShown()
        listener?.onAdImpression(null)
        listener?.onAdDismissed()
    }
}

class AppOpenAdLoader(context: Context) {
    private var listener: AppOpenAdLoadListener? = null

    fun setAdLoadListener(listener: AppOpenAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        Handler(Looper.getMainLooper()).post {
            // This loader never reports onAdFailedToLoad, unlike the SDK.
            listener?.onAdLoaded(AppOpenAd(configuration.adUnitId))
        }
    }
}
