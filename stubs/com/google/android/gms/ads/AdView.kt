// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: a banner view that loads at
// once (on the main looper), reports loaded and an impression, and stays empty.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var isLoading: Boolean = false
        private set
    private var adSize: AdSize? = null
    private var destroyed = false

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        // The real AdView throws here unless the ad size and unit id were set.
        isLoading = true
        StubAds.post {
            isLoading = false
            if (destroyed) return@post
            adListener?.onAdLoaded()
            StubAds.logShown("AdView banner", context as? Activity)
            adListener?.onAdImpression()
        }
    }

    fun resume() {}

    fun pause() {}

    fun destroy() {
        destroyed = true
    }
}
