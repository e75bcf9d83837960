// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader: each load delivers one
// native ad with no assets at once (on the main looper), then reports loaded and an impression.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    var isLoading: Boolean = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        StubAds.post {
            isLoading = false
            onNativeAdLoaded?.onNativeAdLoaded(NativeAd())
            adListener?.onAdLoaded()
            // Impression fires at load in this stub; the real SDK reports it once the ad is
            // displayed.
            adListener?.onAdImpression()
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(nativeAdOptions: NativeAdOptions) = apply { options = nativeAdOptions }
        fun build() = AdLoader(onNativeAdLoaded, adListener)
    }
}
