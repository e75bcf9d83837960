// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd: loads at once (on
// the main looper); show reports shown, an impression, then dismissed.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.StubAds

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Dismissed comes at once inside show; the SDK waits for the user to close the ad.
     */
    fun show(activity: Activity) {
        StubAds.logShown("AppOpenAd", activity)
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) {
            // Never fails to load, unlike the SDK.
            StubAds.post { callback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}
