/*
 * Shows the Appodeal banner in the view with the given id, but only when the SDK reports the
 * banner type as both initialized and loaded. It then attaches an adapter that logs an analytics
 * event each time the banner appears.
 */
package ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerCallbacks
import com.draleza.project.managers.firebase.AnalyticsManager

object BannerAds {
    private fun isBannerLoaded() = Appodeal.isLoaded(Appodeal.BANNER)
    private fun isBannerInitialized() = Appodeal.isInitialized(Appodeal.BANNER)

    fun showBanner(activity: Activity?, viewId: Int, listener: BannerEvents?) {
        if (isBannerInitialized() && isBannerLoaded()) {
            Appodeal.setBannerViewId(viewId)
            // Precondition: activity must be non-null whenever a banner is ready, since !! throws
            // otherwise.
            Appodeal.show(activity!!, Appodeal.BANNER_VIEW)
            Appodeal.setBannerCallbacks(BannerCallbackAdapter(listener, activity))
        }
    }

    class BannerCallbackAdapter(
        listener: BannerEvents?,
        private val activity: Activity
    ) : BannerCallbacks {

        override fun onBannerShown() {
            AnalyticsManager.logEvent(activity, "banner_ad_shown")
        }

        override fun onBannerClicked() {
        }

        override fun onBannerExpired() {
        }

        override fun onBannerFailedToLoad() {
        }

        override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
        }

        override fun onBannerShowFailed() {
        }

    }

    interface BannerEvents
}
