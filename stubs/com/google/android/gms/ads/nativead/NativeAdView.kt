// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView: a frame that
// keeps the asset views it is given and the ad bound to it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
        private set

    /**
     * Only stores the ad; no impression or click tracking starts, unlike the SDK.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }

    fun destroy() {
        nativeAd = null
    }
}
