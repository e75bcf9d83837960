/*
 * Loads and shows one rewarded video ad at a time and reports each earned reward to a single
 * listener; it is shared through SingletonHolder. showAd shows the held ad, or starts loadAd when
 * none is held, and a successful load calls showAd itself. A single showAd call from an empty
 * state therefore ends with the ad on screen. The held ad is cleared on load failure, on dismissal
 * and on show failure, so the next showAd starts a new load.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import singleton.SingletonHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.draleza.project.App

class AdMobRewardVideo private constructor() {

    private val logTag = AdMobRewardVideo::class.java.simpleName
    private val testAdUnitId = "ca-app-pub-3940256099942544/5224354917"
    private val releaseAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    private val adUnitId: String
        get() = releaseAdUnitId

    /**
     * Non-null only between a successful load and the end of that ad's display.
     */
    private var rewardedAd: RewardedAd? = null

    private var onLoadStartedListener: (() -> Unit)? = null
    private var onLoadedListener: (() -> Unit)? = null
    private var onFailedListener: (() -> Unit)? = null
    private var onRewardedListener: (() -> Unit)? = null

    /**
     * Replaces any earlier listener, and it stays set across ads.
     */
    fun setOnRewardedListener(onRewarded: () -> Unit) {
        onRewardedListener = onRewarded
    }

    /**
     * The reward's type and amount are not passed on; the listener only learns that a reward was
     * earned.
     */
    private fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d(logTag, "onUserEarnedReward")

        // Вызываем колбек
        onRewardedListener?.let { listener -> listener() }
    }

    private fun createRewardListener(): OnUserEarnedRewardListener {
        return OnUserEarnedRewardListener { rewardItem ->
            onUserEarnedReward(rewardItem)
        }
    }

    /**
     * The activity is captured so that the loaded ad can be shown on it as soon as it arrives.
     */
    private fun createLoadCallback(activity: Activity): RewardedAdLoadCallback {
        return object : RewardedAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(logTag, "onAdFailedToLoad: ${loadAdError.code}")

                onFailedListener?.let { listener -> listener() }

                rewardedAd = null
            }

            override fun onAdLoaded(adItem: RewardedAd) {
                Log.d(logTag, "onAdLoaded")

                rewardedAd = adItem
                // The full-screen callback is attached before showing, so dismissal and show
                // failure both clear rewardedAd.
                rewardedAd!!.fullScreenContentCallback = createFullScreenCallback(activity)

                onLoadedListener?.let { listener -> listener() }

                showAd(activity)
            }
        }
    }

    fun createFullScreenCallback(activity: Activity): FullScreenContentCallback {
        return object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                Log.d(logTag, "onAdDismissedFullScreenContent")

                rewardedAd = null
            }

            /**
             * The ad that failed is cleared too, so the next showAd loads a fresh one.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(logTag, "onAdFailedToShowFullScreenContent: ${adError.code}")
                rewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(logTag, "onAdShowedFullScreenContent")
            }
        }
    }

    fun loadAd(activity: Activity) {
        Log.d(logTag, "load")

        // Loads with the application context and shows later on the given activity; the request
        // carries the AdMobRequest extras.
        RewardedAd.load(
            App.getInstance(),
            adUnitId,
            AdMobRequest.getInstance().buildAdRequest(),
            createLoadCallback(activity)
        )

        // Runs as soon as the request is made, not when it finishes; the result arrives later
        // through the load callback.
        onLoadStartedListener?.let { listener -> listener() }
    }

    fun showAd(activity: Activity) {
        Log.d(logTag, "show")

        if (rewardedAd != null) {
            rewardedAd!!.show(
                activity,
                createRewardListener()
            )
        } else {
            // Each call here starts its own load request, even while an earlier one is still
            // pending.
            loadAd(activity)
            Log.d(logTag, "Rewarded is null")
        }
    }

    companion object : SingletonHolder<AdMobRewardVideo>(::AdMobRewardVideo) {

    }
}
