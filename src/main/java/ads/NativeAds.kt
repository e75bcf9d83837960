/*
 * Takes one cached native ad from Appodeal, inflates the native layout, places it as the only
 * child of the given container and fills it from the ad. showNativeAd fetches, inflates and places
 * the view. bindAdViews then maps each layout element to the ad's data and registers the view with
 * the ad, and finally an analytics event is logged. When no ad is cached, the container is left
 * untouched and null is returned.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.appodeal.ads.nativead.NativeMediaView
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.texturesforminecraftpe.R

object NativeAds {
    private val TAG: String = NativeAds::class.java.simpleName

    fun showNativeAd(
        activity: Activity,
        viewGroup: ViewGroup,
        requestFrom: String
    ): NativeAdView? {
        Log.d(TAG, "show()")

        // Requests at most one ad; the list is empty when none is cached.
        val loadedNativeAds = Appodeal.getNativeAds(1)
        return if (loadedNativeAds.isEmpty()) {
            // there is no ad to show
            Log.d(TAG, "show() loadedNativeAds.isEmpty()")
            null
        } else {
            // get next ad
            val ad = loadedNativeAds[0]

            // inflate the view
            val nativeAdView =
                activity.layoutInflater
                    .inflate(R.layout.layout_appodeal_native_view, null) as NativeAdView
            // Clears the container first, so repeated calls replace the previous ad instead of
            // stacking views.
            viewGroup.removeAllViews()
            viewGroup.addView(nativeAdView)

            // bind ad views with ad object
            bindAdViews(activity, ad, nativeAdView)

            // send analytics usages event
            AnalyticsManager.logEvent(activity, "native_ad_shown")
            nativeAdView
        }
    }

    private fun bindAdViews(activity: Activity, ad: NativeAd, nativeAdView: NativeAdView) {
        Log.d(TAG, "inflateView()")
        val headline = nativeAdView.findViewById<TextView>(R.id.headline)
        headline.text = ad.title
        val body: TextView = nativeAdView.findViewById(R.id.body)
        body.text = ad.description
        val rating = nativeAdView.findViewById<RatingBar>(R.id.rating)

        // A rating of exactly 0 hides the bar but keeps its space, because it uses INVISIBLE
        // rather than GONE. Otherwise a value such as 4.3 is shown with a 0.1 step, so it is not
        // snapped to the RatingBar default half-star step.
        if (ad.rating == 0f) {
            rating.visibility = View.INVISIBLE
        } else {
            rating.visibility = View.VISIBLE
            rating.rating = ad.rating
            rating.stepSize = 0.1f
        }
        val callToAction = nativeAdView.findViewById<Button>(R.id.call_to_action)
        callToAction.text = ad.callToAction
        val nativeIcon = nativeAdView.findViewById<NativeIconView>(R.id.icon)
        val nativeMedia = nativeAdView.findViewById<NativeMediaView>(R.id.media)
        // Tells NativeAdView which child plays each role. All roles are assigned before
        // registerView(ad) runs near the end.
        nativeAdView.titleView = headline
        nativeAdView.callToActionView = callToAction
        nativeAdView.descriptionView = body
        nativeAdView.ratingView = rating

        nativeAdView.iconView = nativeIcon
        nativeAdView.mediaView = nativeMedia

        nativeAdView.adAttributionView = nativeAdView.findViewById<TextView>(R.id.ad_attribution)

        nativeAdView.registerView(ad)

        // Made visible only after binding and registration have finished.
        nativeAdView.visibility = View.VISIBLE
    }
}
