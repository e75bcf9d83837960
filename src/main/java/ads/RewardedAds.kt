/*
 * Wraps Appodeal rewarded video. setCallbacks registers a listener with the caller's lambdas, and
 * showRewardedVideo displays a video only when Appodeal reports it can show one. The object-level
 * rewardGranted flag links the finish and close events. A finished video runs onRewarded and
 * onFinished and sets the flag, so the later close skips onClosed. A close with no prior finish
 * runs onClosed. Load and show failures both run onFailed.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks

object RewardedAds {

    private val TAG: String = RewardedAds::class.java.simpleName

    /**
     * Lives in the object, so every RewardedListener shares it. Each close resets it to false, so
     * the next video starts clear.
     */
    private var rewardGranted = false

    fun setCallbacks(context: Context, onRewarded: () -> Unit,
                     onFailed: (() -> Unit)?, onFinished: (() -> Unit)?, onClosed: (() -> Unit)?) {
        Appodeal.setRewardedVideoCallbacks(RewardedListener(onFailed, onRewarded, onFinished, onClosed))
    }

    fun showRewardedVideo(activity: Activity?) {
        if (Appodeal.canShow(Appodeal.REWARDED_VIDEO)) {
            // Precondition: activity must be non-null whenever a video is showable, since !!
            // throws otherwise.
            Appodeal.show(activity!!, Appodeal.REWARDED_VIDEO)
        }
    }

    fun getTag(): String {
        return TAG
    }

    class RewardedListener(
        private val onFailed: (() -> Unit)?,
        private val onRewarded: (() -> Unit),
        private val onFinished: (() -> Unit)?,
        private val onClosed: (() -> Unit)?
    ) : RewardedVideoCallbacks {

        override fun onRewardedVideoLoaded(isPrecache: Boolean) {
            Log.d(getTag(), "onRewardedVideoLoaded")
        }

        override fun onRewardedVideoFailedToLoad() {
            Log.d(getTag(), "onRewardedVideoFailedToLoad")
            onFailed?.invoke()
        }

        override fun onRewardedVideoShowFailed() {
            Log.d(getTag(), "onRewardedVideoShowFailed")
            onFailed?.invoke()
        }

        override fun onRewardedVideoShown() {
            Log.d(getTag(), "onRewardedVideoShown")
        }

        override fun onRewardedVideoFinished(amount: Double, currency: String) {
            Log.d(getTag(), "onRewardedVideoFinished $amount, $currency")
            // onRewarded runs before the flag is set, and onFinished runs after it.
            onRewarded()
            rewardGranted = true
            onFinished?.invoke()
        }

        override fun onRewardedVideoClosed(finished: Boolean) {
            Log.d(getTag(), "onRewardedVideoClosed")
            if (!rewardGranted) {
                onClosed?.invoke()
            }
            rewardGranted = false
        }

        override fun onRewardedVideoExpired() {
            Log.d(getTag(), "onRewardedVideoExpired")
        }

        override fun onRewardedVideoClicked() {
            Log.d(getTag(), "onRewardedVideoClicked")
        }

    }

}
