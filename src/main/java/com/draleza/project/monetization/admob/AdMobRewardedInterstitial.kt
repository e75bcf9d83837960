/*
 * Holds at most one rewarded interstitial ad, loads it on demand, and shows it with a reward
 * action and a close action; it is shared through SingletonHolder. load reuses a held ad or
 * requests a new one, then attaches the shared fullScreenCallback to it. show stores the close
 * action and then shows the held ad; the reward action runs after an analytics event once the SDK
 * reports an earned reward. The shared callback drops the ad and runs the close action once when
 * the ad is dismissed or fails to show, so each show needs a fresh load.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import singleton.SingletonHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.draleza.project.managers.firebase.AnalyticsManager

class AdMobRewardedInterstitial private constructor() {

    private val logTag = AdMobRewardedInterstitial::class.java.simpleName
    private val testAdUnitId = "ca-app-pub-3940256099942544/5354046379"
    private val releaseAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    private val adUnitId: String
        get() = releaseAdUnitId

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * show sets this, and it is cleared after it runs, so a stored close action fires at most
     * once.
     */
    private var onDismissedListener: (() -> Unit)? = null

    /**
     * One callback object serves every loaded ad; it reads and clears the singleton's fields
     * rather than any state tied to a particular ad.
     */
    val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdClicked() {
            Log.d(logTag, "Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d(logTag, "Ad dismissed fullscreen content.")
            rewardedInterstitialAd = null
            onDismissedListener?.let { listener ->
                listener()
                onDismissedListener = null
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.e(logTag, "Ad failed to show fullscreen content.")
            // A failed show ends the ad too, so the dismiss listener runs once and the caller goes
            // on.
            rewardedInterstitialAd = null
            onDismissedListener?.let { listener ->
                listener()
                onDismissedListener = null
            }
        }

        override fun onAdImpression() {
            Log.d(logTag, "Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(logTag, "Ad showed fullscreen content.")
        }
    }

    /**
     * If an ad is already held, onAdLoaded runs synchronously and no request is made.
     * This request is built without the AdMobRequest extras.
     */
    fun load(activity: Activity, onAdFailedToLoad: () -> Unit, onAdLoaded: () -> Unit) {

        if (rewardedInterstitialAd != null) {
            onAdLoaded.invoke()
            return
        }

        // Both callbacks run later, on an SDK call; if load is called again before this finishes,
        // another request starts and the ad from whichever succeeds last is kept.
        RewardedInterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                Log.d(logTag, "Ad was loaded.")

                rewardedInterstitialAd = ad
                rewardedInterstitialAd?.fullScreenContentCallback = fullScreenCallback

                onAdLoaded.invoke()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(logTag, adError.toString())

                rewardedInterstitialAd = null

                onAdFailedToLoad.invoke()
            }
        })
    }

    fun show(activity: Activity, onReward: () -> Unit, onAdClosed: () -> Unit) {
        // Stored before the null check: when no ad is held, show returns without calling either
        // action, and onAdClosed waits for a later dismissal or show failure.
        onDismissedListener = onAdClosed

        val rewardedInterstitialAdLocal = rewardedInterstitialAd ?: return

        // The reward item itself is ignored; only the fact that a reward was earned is passed to
        // onReward.
        rewardedInterstitialAdLocal.show(activity, OnUserEarnedRewardListener { rewardItem ->
            AnalyticsManager.logEvent(activity, "rewarded_interstitial_ad_shown")

            onReward.invoke()
        })
    }

    companion object : SingletonHolder<AdMobRewardedInterstitial>(::AdMobRewardedInterstitial)
}
