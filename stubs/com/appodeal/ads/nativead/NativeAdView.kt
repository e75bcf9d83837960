// Stand-in for the Appodeal SDK's native ad views (com.appodeal.ads.nativead.NativeAdView,
// NativeIconView, NativeMediaView): frames that keep the asset views and the registered ad.
package com.appodeal.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.appodeal.ads.NativeAd

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var titleView: View? = null
    var callToActionView: View? = null
    var descriptionView: View? = null
    var ratingView: View? = null
    var iconView: View? = null
    var mediaView: View? = null
    var adAttributionView: View? = null
    var nativeAd: NativeAd? = null
        private set

    /**
     * Only keeps the ad here; the SDK also fills the asset views from it and tracks impressions
     * and clicks.
     */
    fun registerView(ad: NativeAd) {
        nativeAd = ad
    }

    fun unregisterViewForInteraction() {
        nativeAd = null
    }

    fun destroy() {
        nativeAd = null
        removeAllViews()
    }
}

class NativeIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

class NativeMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
