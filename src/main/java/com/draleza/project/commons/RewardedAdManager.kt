package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.draleza.texturesforminecraftpe.R
import g3.b_2
import g3.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.x0_2
import s2.a_2
import s2.k_2
import s2.l_2

/**
 * Holds up to two preloaded rewarded ads, one per fixed ad unit id; both are requested on
 * construction.
 */
class RewardedAdManager(
    val context: Context
) {

    private var firstAd: b_2? = null
    private var secondAd: b_2? = null
    private var resultTask: (() -> Unit)? = null
    private val timeoutMillis = 7000L
    private val scope = CoroutineScope(x0_2.b())
    private var timedOut = false

    init {
        loadAd("ca-app-pub-0000000000000000/1111111111")
        loadAd("ca-app-pub-0000000000000000/2222222222")
    }

    // Waits for the ad, then reports the failed load on the main thread.
    private suspend fun loadingAdTimer() {
        // Thread.sleep blocks the scope's thread for the full timeout and cannot be cancelled;
        // nothing here stops the timer once an ad arrives.
        Thread.sleep(timeoutMillis)
        Log.d("Test", "Ad not loaded")
        withContext(x0_2.c()) {
            // Set before the callback so a late-loading ad is no longer shown automatically.
            timedOut = true
            ToastHelper.showToast(context, R.string.error_connect_message)
            resultTask?.invoke()
        }
    }

    fun loadAd(adId: String, activity: Activity? = null, isScope: Boolean = false) {
        val adRequest = AdRequest.a_2().c()
        // Only a show attempt that found no ad starts the timer; preloads pass false.
        if (isScope) {
            scope.launch {
                loadingAdTimer()
            }
        }
        b_2.b(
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
    ) : c_2() {
        override fun b(rewardedAd: b_2) {
            Log.d("Test", "Ad was loaded.")

            when (adId) {
                "ca-app-pub-0000000000000000/1111111111" -> manager.firstAd = rewardedAd
                "ca-app-pub-0000000000000000/2222222222" -> manager.secondAd = rewardedAd
            }
            // Only the second ad gets the show callback, so dismissing the first never invokes
            // resultTask through it.
            manager.secondAd?.c(AdShowCallback(manager))
            // An activity is passed only when a show was requested, so preloads just cache the ad.
            if (activity != null && !manager.timedOut) {
                manager.showAd(adId, activity)
            }
        }

        override fun a(adError: l_2) {
            Log.d("Test", adError.c())
        }

        class AdShowCallback(private val manager: RewardedAdManager) : k_2() {
            override fun c(adError: a_2) {
                Log.d("Test", "Ad failed to show.")
            }

            override fun b() {
                Log.d("Test", "Ad was dismissed.")
                manager.resultTask?.invoke()
            }

            override fun e() {
                Log.d("Test", "Ad was shown.")
            }
        }
    }

    fun setResultTask(task: () -> Unit) {
        resultTask = task
    }

    fun showAd(adId: String, activity: Activity) {
        val mRewardedAd = when (adId) {
            "ca-app-pub-0000000000000000/1111111111" -> firstAd
            "ca-app-pub-0000000000000000/2222222222" -> secondAd
            else -> firstAd
        }
        if (mRewardedAd != null) {
            mRewardedAd.d(activity) { rewardItem ->
                val rewardAmount = rewardItem.b()
                val rewardType = rewardItem.a()
                Log.d("Test", "User earned the reward.")
                BillingHandler.billingHandler(activity).onRewardedAdShowed()
                when (adId) {
                    "ca-app-pub-0000000000000000/1111111111" -> firstAd = null
                    "ca-app-pub-0000000000000000/2222222222" -> secondAd = null
                }
                loadAd(adId)
                // resultTask can run twice, here on reward and again on dismissal of the second
                // ad.
                resultTask?.invoke()
            }
        } else {
            // No ad is ready, so load with the activity to show it on arrival, racing the timeout.
            loadAd(adId, activity, true)
            Log.d("Test", "The rewarded ad wasn't ready yet.")
        }
    }
}
