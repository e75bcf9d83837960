/*
 * Offers 50 coins in return for watching a rewarded ad, with a five second countdown that moves on
 * by itself when it ends. onCreateDialog inflates the views, starts the countdown and starts
 * loading the AdMob rewarded interstitial. The load callbacks, the two buttons and the timer share
 * the flags below and all end in showInterstitialAd or completeAndDismiss. When the network
 * country code is "ru", ActivityTracker shows the ad and load readiness is not checked. A reward
 * adds the coins, hands off to the host activity's coins dialog and dismisses this one.
 */
package com.draleza.project.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinActivity
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.monetization.admob.AdMobRewardedInterstitial
import com.draleza.project.util.NetworkCountryUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.texturesforminecraftpe.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.DialogProposalInterstitialBinding
import ads.ActivityTracker

class RewardedInterstitialDialog : BaseDialogFragment() {
    /**
     * Runs in completeAndDismiss and is also passed to the host's coins dialog after a reward.
     */
    private var resultTask: (() -> Unit)? = null

    private lateinit var binding: DialogProposalInterstitialBinding

    /**
     * Milliseconds counted by the timer in steps of 1000; 5000 minus this gives the seconds shown.
     */
    private var elapsedTime = 0L
    /**
     * Set by either button; the timer checks it after each sleep and stops, so the countdown
     * cannot show the ad or close the dialog once the user has acted.
     */
    private var actionTaken = false
    /**
     * Both this and adReady stay false while the ad is still loading.
     */
    private var adLoadFailed = false
    private var adReady = false
    /**
     * Set by the Get click so that a load result arriving after the click shows the ad or
     * completes the dialog.
     */
    private var rewardClaimed = false
    /**
     * Set in the reward callbacks; the AdMob close handler reads it to avoid also running the
     * no-reward path.
     */
    private var rewardGranted = false
    private var receivedCoinsDialog: ReceivedCoinsDialog? = null
    /**
     * Decided once in onCreateDialog by an exact match on the lowercase code "ru".
     */
    private var isRussian = false
    /**
     * The timer's sleeps and the close delay run on the IO dispatcher; view work is moved back
     * with withContext(Dispatchers.Main).
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        binding = DialogProposalInterstitialBinding.inflate(layoutInflater)
        val countryISO = NetworkCountryUtil.getNetworkCountryIso2(requireContext())
        isRussian = (countryISO == "ru")

        binding.skipButton.setOnClickListener(::onCancelClicked)
        binding.getBtn.setOnClickListener(::onGetCoinsClicked)

        dialogBuilder.setView(binding.root)
        // Shows "00:05" at elapsed 0 before the first tick.
        updateTimerText()
        startTimer()

        // Loading starts at once so it can finish during the countdown; the callbacks act only if
        // Get was already clicked, otherwise the timer or the click reads the flags later.
        AdMobRewardedInterstitial.getInstance().load(
            requireActivity(),
            onAdFailedToLoad = {
                adLoadFailed = true
                if (rewardClaimed) completeAndDismiss()
            },
            onAdLoaded = {
                adReady = true
                if (rewardClaimed) showInterstitialAd()
            }
        )

        // onConfigurationChanged runs this again after a rotation.
        updateLayoutForOrientation()

        val textSize: Float = binding.coinsTextView.textSize

        // The gradient runs top to bottom from y 0 to the text size in pixels, so it spans about
        // one line; the three colors are spaced evenly because positions are null, and CLAMP
        // repeats the end colors past that span.
        val shader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            intArrayOf(
                Color.parseColor("#F5C803"),  // light gold
                Color.parseColor("#FDF098"),  // faint yellow
                Color.parseColor("#FFD842")   // bright yellow
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.coinsTextView.paint.shader = shader

        val textSize1: Float = binding.coinsText.textSize

        // Same gradient, sized by this view's own text size.
        val shader1: Shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize1,
            intArrayOf(
                Color.parseColor("#F5C803"),  // light gold
                Color.parseColor("#FDF098"),  // faint yellow
                Color.parseColor("#FFD842")   // bright yellow
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.coinsText.paint.shader = shader1

        AnalyticsManager.logEvent(requireContext(), "open_reward_inter_dialog")

        return dialogBuilder.create()
    }

    // Ticks once per second until the 5 second countdown ends, then shows the ad or closes the dialog
    private fun startTimer() {
        // Each call launches a new coroutine that sleeps one second and calls startTimer again.
        // Example: ticks bring elapsedTime to 1000, 2000, 3000, 4000, then 5000, where remaining
        // is 0 and the final branch runs.
        scope.launch {
            Thread.sleep(1000)
            // A click during the sleep ends the chain here.
            if (actionTaken) return@launch
            elapsedTime += 1000
            val countdownMillis = 5_000
            val remainingTime = countdownMillis - elapsedTime

            if (remainingTime != 0L) {
                withContext(Dispatchers.Main) { updateTimerText() }
                startTimer()
            } else {
                if (actionTaken) return@launch
                // On this path the ad is shown without checking adReady or adLoadFailed.
                if (isRussian) {
                    withContext(Dispatchers.Main) {
                        showInterstitialAd()
                    }
                } else {
                    // If the ad is still loading when the countdown ends, the dialog completes
                    // too; a later onAdLoaded then does nothing because rewardClaimed is false.
                    if (adLoadFailed || !adReady) {
                        withContext(Dispatchers.Main) { completeAndDismiss() }
                    } else withContext(Dispatchers.Main) {
                        showInterstitialAd()
                    }
                }
            }
        }
    }

    private fun onGetCoinsClicked(view: View) {
        // Get and Skip are hidden and a spinner is shown while the ad loads or plays.
        binding.getBtn.visibility = View.INVISIBLE
        binding.buttonWatchProgressBar.visibility = View.VISIBLE
        binding.skipButton.visibility = View.INVISIBLE
        rewardClaimed = true
        actionTaken = true

        // If the ad is not ready yet, rewardClaimed makes the onAdLoaded callback show it once
        // loading finishes; if loading fails, before or after the click, the dialog completes
        // without the ad, as the countdown does.
        if (adReady || isRussian) showInterstitialAd() else if (adLoadFailed) completeAndDismiss()

        AnalyticsManager.logEvent(requireContext(), "click_reward_notif_get_coins_button")
    }

    /**
     * Tablets keep the layout sizes; orientations other than landscape and portrait change
     * nothing.
     */
    private fun updateLayoutForOrientation() {
        when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> if(!ScreenUtil.isTablet(requireContext())) {
                binding.imageView2.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.star_image_width_landscape)
                binding.imageView2.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.star_image_height_landscape)

                binding.imageViewGlow.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.star_image_glow_width_landscape)
                binding.imageViewGlow.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.star_image_glow_height_landscape)
                // The cast needs the glow view's parent to be a ConstraintLayout; assigning
                // layoutParams back makes the margin change take effect. Landscape drops the top
                // margin and portrait restores middle_margin.
                val glowParams = binding.imageViewGlow.layoutParams as ConstraintLayout.LayoutParams
                glowParams.topMargin = 0
                binding.imageViewGlow.layoutParams = glowParams
            }
            Configuration.ORIENTATION_PORTRAIT -> if(!ScreenUtil.isTablet(requireContext())) {
                binding.imageView2.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.star_image_width_portrait)
                binding.imageView2.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.star_image_height_portrait)

                binding.imageViewGlow.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.star_image_glow_width_portrait)
                binding.imageViewGlow.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.star_image_glow_height_portrait)
                val glowParams = binding.imageViewGlow.layoutParams as ConstraintLayout.LayoutParams
                glowParams.topMargin = resources.getDimensionPixelOffset(R.dimen.middle_margin)
                binding.imageViewGlow.layoutParams = glowParams
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("Test", "isTablet: ${ScreenUtil.isTablet(requireContext())}")
        updateLayoutForOrientation()
    }

    /**
     * Stops the countdown and completes without showing an ad.
     */
    private fun onCancelClicked(view: View) {
        actionTaken = true
        AnalyticsManager.logEvent(requireContext(), "click_reward_notif_cancel_button")
        completeAndDismiss()
    }

    /**
     * The host must be ItemActivity or SkinActivity: the first cast is tried and, on
     * ClassCastException, the second; any other host makes the second cast throw. The 50 passed
     * here matches the 50 coins added by the reward callbacks.
     */
    private fun showReceivedCoinsDialog(isFromRewardedAd: Boolean = false) {
        // Guards against ad callbacks that arrive after the dialog is gone.
        if (!isAdded) return

        receivedCoinsDialog = try {
            (requireContext() as ItemActivity).showReceivedCoinsDialog(50, resultTask, isFromRewardedAd)
        } catch (e: ClassCastException) {
            (requireContext() as SkinActivity).showCoinsDialog(50, resultTask, isFromRewardedAd)
        }

        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun showInterstitialAd() {
        if (!isAdded) return

        if (isRussian) {
            ActivityTracker.showRewardedAd(
                requireActivity(),
                onRewardEarned = {
                    rewardGranted = true

                    binding.buttonWatchProgressBar.visibility = View.GONE
                    binding.getBtn.visibility = View.VISIBLE
                    CoinsManager.addCoins(50)
                    SnackbarUtil.showSnackbar(binding.root, R.string.received_50_coins, Snackbar.LENGTH_SHORT, false)

                    showReceivedCoinsDialog(true)
                    try {
                        // requireContext throws IllegalStateException once detached, which can
                        // already be true after showReceivedCoinsDialog dismissed the dialog.
                        AnalyticsManager.logEvent(requireContext(), "reward_ad_notif_shown")
                    } catch (_: IllegalStateException) {}
                },
                onAdOverWithoutReward = {
                    scope.launch {
                        // Only onAdOverWithoutReward completes the dialog on this path;
                        // onAdCloseWithoutReward below only logs.
                        withContext(Dispatchers.Main) { completeAndDismiss() }
                    }
                },
                onAdCloseWithoutReward = {
                    try {
                        AnalyticsManager.logEvent(requireContext(), "rewarded_inter_ad_exit_no_reward")
                    } catch (_: IllegalStateException) {}
                }
            )
        } else {
            AdMobRewardedInterstitial.getInstance().show(
                requireActivity(),
                onReward = {
                    rewardGranted = true

                    binding.buttonWatchProgressBar.visibility = View.GONE
                    binding.getBtn.visibility = View.VISIBLE
                    CoinsManager.addCoins(50)
                    SnackbarUtil.showSnackbar(binding.root, R.string.received_50_coins, Snackbar.LENGTH_SHORT, false)

                    showReceivedCoinsDialog()
                    try {
                        AnalyticsManager.logEvent(requireContext(), "reward_ad_notif_shown")
                    } catch (_: IllegalStateException) {}
                },
                onAdClosed = {
                    scope.launch {
                        // Waits 500 ms before checking rewardGranted, so a reward callback
                        // delivered within that time after the close keeps this handler from
                        // completing the dialog.
                        Thread.sleep(500)
                        if (rewardGranted) return@launch
                        try {
                            // Called from the IO thread; the catch covers a detached fragment.
                            AnalyticsManager.logEvent(requireContext(), "rewarded_inter_ad_exit_no_reward")
                        } catch (_: IllegalStateException) {}
                        withContext(Dispatchers.Main) { completeAndDismiss() }
                    }
                }
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerText() {
        // Builds "00:0" plus whole seconds left, e.g. elapsed 2000 gives "00:03"; the fixed format
        // fits because the value stays between 0 and 5.
        binding.textTimer.text = "00:0${TimeUnit.MILLISECONDS.toSeconds(5_000L - elapsedTime)}"
    }

    /**
     * resultTask is set only here, so plain show, or the dialog the system recreates with its
     * host, leaves it unset; completeAndDismiss and showReceivedCoinsDialog then go on without it.
     */
    fun showWithResult(manager: FragmentManager, tag: String?, resultTask: () -> Unit) {
        // Stored before show so it is in place when any callback fires.
        this.resultTask = resultTask
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            // commitAllowingStateLoss lets showing after the host saved its state go ahead; any
            // other IllegalStateException is printed and the dialog is not shown.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Serves every no-reward exit: skip, countdown end without a ready ad, a load failure after
     * the click and an ad closed without reward. resultTask runs before dismissal.
     */
    private fun completeAndDismiss() {
        resultTask?.invoke()
        dismissAllowingStateLoss()
    }
}
