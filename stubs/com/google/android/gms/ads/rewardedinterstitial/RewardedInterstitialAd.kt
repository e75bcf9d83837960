// Stand-in for Google Mobile Ads' RewardedInterstitialAd: loads at once (on the main looper);
// show reports shown, an impression, the reward, then dismissed.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StubAds
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Grants a fixed reward (1, "reward") and dismisses at once, inside show; the SDK waits for
     * the user.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        StubAds.logShown("RewardedInterstitialAd", activity)
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        listener.onUserEarnedReward(RewardItem(1, "reward"))
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) {
            StubAds.post { callback.onAdLoaded(RewardedInterstitialAd(adUnitId)) }
        }
    }
}
