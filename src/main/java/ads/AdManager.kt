/*
 * Configures and starts the Appodeal SDK, then routes each show request to the banner,
 * interstitial, native or rewarded helper. initialize must run first, because each helper asks
 * Appodeal whether its ad type is initialized, loaded or showable. InitCallback reports the
 * outcome of initialize to the caller's listener. Banner and native requests return early when the
 * app-wide isAdsDisabled flag is set. Interstitial and rewarded requests are not checked against
 * that flag.
 */
package ads

import app.ads.AdManager as AdsManager
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.appodeal.ads.Appodeal
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.nativead.NativeAdView
import com.draleza.project.util.AppPreferences

object AdManager {
    fun getTag(): String {
        return TAG
    }

    private val TAG: String = AdManager::class.java.simpleName
    /**
     * Read only by initialize, where it is passed to Appodeal.initialize.
     */
    private var appKey: String = "YOUR_APPODEAL_APP_KEY"
    // ad types to initialize: interstitial, banner, rewarded video, native
    private var adTypes: Int  = Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO or Appodeal.NATIVE

    fun initialize(activity: Activity, completeListener: (Boolean) -> Unit) {
        Log.d(TAG, "Initialize")
        // These settings are applied before Appodeal.initialize so they are already in place when
        // the SDK starts.
        Appodeal.setTesting(false)

        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.verbose)

        // The child-directed flag and user age are read from AppPreferences on each call to
        // initialize.
        Appodeal.setChildDirectedTreatment(AppPreferences.isChildDirected)
        Appodeal.muteVideosIfCallsMuted(true)

        Appodeal.setCustomFilter("Age", AppPreferences.userAge)

        Appodeal.initialize(activity, appKey, adTypes, InitCallback(completeListener))

    }

    fun showBanner(activity: Activity?, viewId: Int, listener: BannerAds.BannerEvents?) {
        Log.d(TAG, "showBanner")
        if (AdsManager.isAdsDisabled) {
            return
        }
        BannerAds.showBanner(activity, viewId, listener)
    }

    /**
     * The same onClosed lambda is registered for both show failure and close, so the caller gets
     * one continuation however the ad ends. When nothing can be shown, it is invoked at once on
     * the calling thread instead of through the listener's main-thread post.
     */
    fun showInterstitial(activity: Activity, onClosed: (() -> Unit)?) {
        Log.d(TAG, "showInterstitial")
        InterstitialAds.setCallbacks(activity, onClosed, onClosed)
        if (InterstitialAds.isInterstitialLoaded()) {
            InterstitialAds.showInterstitial(activity)
        } else {
            onClosed?.invoke()
        }
    }

    /**
     * Returns the inflated ad view, or null when ads are disabled or no native ad is cached.
     * requestFrom is passed on unchanged.
     */
    fun showNative(activity: Activity, viewGroup: ViewGroup, requestFrom: String): NativeAdView? {
        Log.d(TAG, "showNative")
        if (AdsManager.isAdsDisabled) {
            return null
        }
        return NativeAds.showNativeAd(activity, viewGroup, requestFrom)
    }

    /**
     * Callbacks are registered before the show attempt. If Appodeal cannot show a video,
     * showRewardedVideo does nothing and none of these lambdas fire.
     */
    fun showRewardedVideo(
        activity: Activity, onRewarded: () -> Unit,
        onFailed: (() -> Unit)?, onFinished: (() -> Unit)?, onClosed: (() -> Unit)?) {
        Log.d(TAG, "showRewardVideo")
        RewardedAds.setCallbacks(activity, onRewarded, onFailed, onFinished, onClosed)
        RewardedAds.showRewardedVideo(activity)
    }

    /**
     * Maps the SDK result to a boolean. A non-empty error list logs each error and reports false,
     * and a null or empty list reports true. For example, two errors give two log lines and then
     * one call with false.
     */
    class InitCallback(private val completeListener: (Boolean) -> Unit) : ApdInitializationCallback {
        override fun onInitializationFinished(errors: List<ApdInitializationError>?) {
            Log.d(getTag(), "onInitializationFinished")

            if (!errors.isNullOrEmpty()) {
                for (e in errors) {
                    Log.d(getTag(), "onInitializationFinished: Error: $e")
                }
                completeListener(false)
                return
            }
            completeListener(true)
        }
    }

}
