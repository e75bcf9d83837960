/*
 * Keeps two rewarded ads preloaded, one per ad unit id, shows them on request and credits coins
 * when the user earns the reward. Loading starts in init. When showAd finds its slot empty, it
 * reloads with the activity attached, so AdLoadCallback stores the new ad and shows it at once
 * unless a seven-second timer has already fired. The slots, timedOut, timerJob and resultTask are
 * shared between the manager and its callbacks. resultTask runs after a reward, after a timeout,
 * or when an ad carrying AdShowCallback is dismissed.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardedAdManager(
    val context: Context
) {

    private var firstAd: RewardedAd? = null
    private var secondAd: RewardedAd? = null
    /**
     * Set through setResultTask; until then it is null and every invoke is skipped.
     */
    private var resultTask: (() -> Unit)? = null
    private val timeoutMillis = 7000L
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set once the timer fires, so a load that finishes later is stored but not shown; loadAd
     * clears it whenever it starts a new timer.
     */
    private var timedOut = false
    private var timerJob: Job? = null

    init {
        // These loads pass no activity, so their callbacks only store the ads.
        loadAd("ca-app-pub-0000000000000000/1111111111")
        loadAd("ca-app-pub-0000000000000000/2222222222")
    }

    // Waits for the ad, then reports the failed load on the main thread.
    private suspend fun loadingAdTimer() {
        // Cancelled when the awaited ad arrives.
        delay(timeoutMillis)
        Log.d("Test", "Ad not loaded")
        withContext(Dispatchers.Main) {
            timedOut = true
            ToastHelper.showToast(R.string.error_connect_message)
            resultTask?.invoke()
        }
    }

    fun loadAd(adId: String, activity: Activity? = null, isScope: Boolean = false) {
        val adRequest = AdRequest.Builder().build()
        if (isScope) {
            timedOut = false
            // The job is kept so that a load arriving before the timeout can cancel the timer.
            timerJob = scope.launch {
                loadingAdTimer()
            }
        }
        RewardedAd.load(
            context,
            adId,
            adRequest,
            AdLoadCallback(adId, this, activity)
        )
    }

    class AdLoadCallback(
        private val adId: String,
        private val manager: RewardedAdManager,
        private val activity: Activity?
    ) : RewardedAdLoadCallback() {
        override fun onAdLoaded(rewardedAd: RewardedAd) {
            Log.d("Test", "Ad was loaded.")

            // Any other id leaves both slots unchanged.
            when (adId) {
                "ca-app-pub-0000000000000000/1111111111" -> manager.firstAd = rewardedAd
                "ca-app-pub-0000000000000000/2222222222" -> manager.secondAd = rewardedAd
            }
            // Only the second slot gets the show callback, so dismissal runs resultTask only for
            // ads from that slot.
            manager.secondAd?.fullScreenContentCallback = AdShowCallback(manager)
            // An activity is present only on loads started from showAd's empty-slot branch.
            if (activity != null && !manager.timedOut) {
                manager.timerJob?.cancel()
                manager.showAd(adId, activity)
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("Test", adError.message)
        }

        class AdShowCallback(private val manager: RewardedAdManager) : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("Test", "Ad failed to show.")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d("Test", "Ad was dismissed.")
                manager.resultTask?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("Test", "Ad was shown.")
            }
        }
    }

    fun setResultTask(task: () -> Unit) {
        resultTask = task
    }

    fun showAd(adId: String, activity: Activity) {
        val rewardedAd = when (adId) {
            "ca-app-pub-0000000000000000/1111111111" -> firstAd
            "ca-app-pub-0000000000000000/2222222222" -> secondAd
            else -> firstAd
        }
        if (rewardedAd != null) {
            rewardedAd.show(activity) { rewardItem ->
                Log.d("Test", "User earned the reward.")
                CoinsManager.addCoins(50)
                ToastHelper.showToast(R.string.received_50_coins)
                // With the slot cleared, a showAd call made before the reload finishes takes the
                // empty-slot path and starts the timer.
                when (adId) {
                    "ca-app-pub-0000000000000000/1111111111" -> firstAd = null
                    "ca-app-pub-0000000000000000/2222222222" -> secondAd = null
                }
                loadAd(adId)
                resultTask?.invoke()
            }
        } else {
            loadAd(adId, activity, true)
            Log.d("Test", "The rewarded ad wasn't ready yet.")
        }
    }
}
