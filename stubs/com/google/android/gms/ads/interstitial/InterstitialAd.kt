// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd: loads at
// once (on the main looper); show reports shown, an impression, then dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.StubAds

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        StubAds.logShown("InterstitialAd", activity)
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Never fails here; the SDK may call onAdFailedToLoad instead.
            StubAds.post { callback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}
