// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd: loads at once
// (on the main looper); show reports shown, an impression, the reward, then dismissed.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StubAds

class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * The fixed reward (1, "reward") and dismissal come at once; the SDK waits for the user.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        StubAds.logShown("RewardedAd", activity)
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        listener.onUserEarnedReward(RewardItem(1, "reward"))
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            StubAds.post { callback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}
