/*
 * Wraps Appodeal interstitials. setCallbacks registers a listener holding the caller's lambdas,
 * isInterstitialLoaded asks Appodeal.canShow, and showInterstitial starts display. The listener
 * logs each SDK event and records an analytics event when the ad is shown. It hands close and
 * show-failure events to MainThread.post before running the matching lambda. Call setCallbacks
 * before showInterstitial so the new lambdas, not an earlier caller's, receive the outcome.
 */
package ads

import android.app.Activity
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.MainThread

object InterstitialAds {

    private val TAG: String = InterstitialAds::class.java.simpleName

    fun isInterstitialLoaded() = Appodeal.canShow(Appodeal.INTERSTITIAL)

    fun setCallbacks(context: Activity, onShowFailed: (() -> Unit)?, onClosed: (() -> Unit)?) {
        Appodeal.setInterstitialCallbacks(InterstitialListener(context, onShowFailed, onClosed))
    }

    fun showInterstitial(activity: Activity) {
        Appodeal.show(activity, Appodeal.INTERSTITIAL)
    }

    fun getTag(): String {
        return TAG
    }

    /**
     * Either lambda may be null, in which case the matching run helper does nothing.
     */
    class InterstitialListener(
        private val activity: Activity,
        private val onShowFailed: (() -> Unit)?,
        private val onClosed: (() -> Unit)?
    ) : InterstitialCallbacks {

        override fun onInterstitialFailedToLoad() {
            Log.d(getTag(), "onInterstitialFailedToLoad")
        }

        override fun onInterstitialLoaded(isPrecache: Boolean) {
            Log.d(getTag(), "onInterstitialLoaded")
        }

        override fun onInterstitialClicked() {
            Log.d(getTag(), "onInterstitialClicked")
        }

        override fun onInterstitialShown() {
            Log.d(getTag(), "onInterstitialShown")
            AnalyticsManager.logEvent(activity, "interstitial_ad_shown")
        }

        override fun onInterstitialExpired() {
            Log.d(getTag(), "onInterstitialExpired")
        }

        override fun onInterstitialClosed() {
            Log.d(getTag(), "onInterstitialClosed")
            // Handed to MainThread.post instead of being run inline inside the SDK callback.
            MainThread.post {
                runOnClosed(onClosed)
            }
        }

        override fun onInterstitialShowFailed() {
            Log.d(getTag(), "onInterstitialShowFailed")
            // Posted the same way as the close path, so both outcomes reach the caller through one
            // route.
            MainThread.post {
                runOnShowFailed(onShowFailed)
            }
        }

        private fun runOnShowFailed(onShowFailed: (() -> Unit)?) {
            if (onShowFailed != null) {
                onShowFailed()
            }
        }

        private fun runOnClosed(onClosed: (() -> Unit)?) {
            if (onClosed != null) {
                onClosed()
            }
        }

    }
}
