// Stand-in for the Appodeal SDK's com.appodeal.ads.Appodeal: initialization completes at once (on
// the main looper) and every initialized ad type is then loaded; show reports shown, for rewarded
// video the reward (finished), then closed. Shows are written to the Android log (tag "Appodeal").
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.appodeal.ads.initializing.ApdInitializationCallback

object Appodeal {
    const val INTERSTITIAL = 3
    const val BANNER = 4
    const val BANNER_VIEW = 64
    const val REWARDED_VIDEO = 128
    const val NATIVE = 512

    private var initializedTypes = 0
    private var bannerViewId = View.NO_ID
    private var bannerCallbacks: BannerCallbacks? = null
    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
    private var testing = false
    private var childDirected: Boolean? = null
    private val customFilters = HashMap<String, Any?>()

    fun setTesting(value: Boolean) {
        testing = value
    }

    /**
     * The level is ignored in this stub, unlike the SDK, which sets its log verbosity from it.
     */
    fun setLogLevel(level: com.appodeal.ads.utils.Log.LogLevel) {}

    fun setChildDirectedTreatment(value: Boolean?) {
        childDirected = value
    }

    /**
     * Ignored in this stub; the SDK uses it to mute video ads while the device's call volume is
     * muted.
     */
    fun muteVideosIfCallsMuted(value: Boolean) {}

    fun setCustomFilter(name: String, value: Any?) {
        customFilters[name] = value
    }

    fun initialize(context: Context, appKey: String, adTypes: Int, callback: ApdInitializationCallback?) {
        Handler(Looper.getMainLooper()).post {
            initializedTypes = initializedTypes or adTypes
            callback?.onInitializationFinished(null)
        }
    }

    private fun has(adType: Int): Boolean {
        val type = if (adType == BANNER_VIEW) BANNER else adType
        return (initializedTypes and type) == type
    }

    fun isInitialized(adType: Int): Boolean = has(adType)

    /** Loading is at once, so an initialized type is always loaded. */
    fun isLoaded(adType: Int): Boolean = has(adType)

    fun canShow(adType: Int): Boolean = has(adType)

    fun setBannerViewId(id: Int) {
        bannerViewId = id
    }

    fun setBannerCallbacks(callbacks: BannerCallbacks?) {
        bannerCallbacks = callbacks
    }

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks?) {
        interstitialCallbacks = callbacks
    }

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        rewardedVideoCallbacks = callbacks
    }

    fun getNativeAds(count: Int): List<NativeAd> =
        if (has(NATIVE)) List(count) { StubNativeAd() } else emptyList()

    fun show(activity: Activity, adType: Int): Boolean {
        if (!has(adType)) return false
        Log.i("Appodeal", "ad type $adType shown in ${activity.javaClass.simpleName}")
        when (adType) {
            INTERSTITIAL -> interstitialCallbacks?.run {
                onInterstitialShown()
                onInterstitialClosed()
            }
            REWARDED_VIDEO -> rewardedVideoCallbacks?.run {
                onRewardedVideoShown()
                // Amount and currency are fixed here, while the SDK passes the reward configured
                // for the placement.
                onRewardedVideoFinished(1.0, "reward")
                onRewardedVideoClosed(true)
            }
            BANNER, BANNER_VIEW -> {
                activity.findViewById<View>(bannerViewId)?.visibility = View.VISIBLE
                bannerCallbacks?.onBannerShown()
            }
        }
        return true
    }

    private class StubNativeAd : NativeAd {
        override val title: String? = null
        override val description: String? = null
        override val rating: Float = 0f
        override val callToAction: String? = null
    }
}
