/*
 * Shows a five-second countdown dialog while a rewarded interstitial ad loads, then either plays
 * the ad or closes. onCreateDialog starts a one-second timer loop on an IO coroutine and, in
 * parallel, the ad load. Flags written by the timer, the load callbacks and the button handlers
 * decide which path runs. A shown ad grants 50 coins and brings back the continue button. A failed
 * or missing ad, or a reward click, runs the caller's resultTask and dismisses.
 */
package com.draleza.project.monetization.admob

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.DeviceUtils
import com.draleza.project.util.ToastUtil
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.RewardDialogBinding
import java.util.concurrent.TimeUnit

class RewardedInterstitial : DialogFragment() {

    private lateinit var binding: RewardDialogBinding

    /**
     * Milliseconds counted so far, raised by 1000 per tick from 0 toward DELAY.
     */
    private var elapsedTime: Long = 0
    /**
     * Run by finishWithResult just before dismissal; set only through showWithResult.
     */
    private var resultTask: (() -> Unit)? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private var adFailed = false
    private var adLoaded = false
    private var timerFinished = false
    private var rewardClaimed = false

    private fun finishWithResult() {
        resultTask?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onRewardClick(view: View) {
        // Set before finishing so a pending timer tick returns without rescheduling.
        rewardClaimed = true
        finishWithResult()
    }

    private fun onContinueClick(view: View) {
        binding.continueButton.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.rewardButton.visibility = View.INVISIBLE
        // Records that the ad was requested, so if loading completes later the load callback shows
        // it.
        timerFinished = true
        if (adLoaded) showInterstitialAd()
    }

    private fun updateDialogLayout() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && !DeviceUtils.isTablet()
        ) {
            // Only non-tablet devices get these fixed star sizes; on tablets the layout's own size
            // is kept.
            binding.starImage.layoutParams.width = resources.run {
                getDimensionPixelOffset(R.dimen.star_image_width_landscape)
            }
            binding.starImage.layoutParams.height = resources.run {
                getDimensionPixelOffset(R.dimen.star_image_height_landscape)
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            && !DeviceUtils.isTablet()
        ) {
            binding.starImage.layoutParams.width = resources.run {
                getDimensionPixelOffset(R.dimen.star_image_width_portrait)
            }
            binding.starImage.layoutParams.height = resources.run {
                getDimensionPixelOffset(R.dimen.star_image_height_portrait)
            }
        }
    }

    private fun showInterstitialAd() {
        // Callbacks may arrive after the fragment is detached, when requireActivity would throw.
        if (!isAdded) return
        AdMobRewardedInterstitial.getInstance().show(
            requireActivity(),
            success = {
                binding.loadingView.visibility = View.GONE
                binding.continueButton.visibility = View.VISIBLE
                CoinsManager.addCoins(50)
                ToastUtil.show(R.string.received_50_coins, 1)
            },
            failed = {
                finishWithResult()
            }
        )
    }

    // Counts down once per second in the background; shows the ad when the delay has run out.
    private fun startTimer() {
        // Each launch sleeps one second, then either ends the countdown or relaunches itself, so
        // only one tick is pending at a time.
        scope.launch {
            Thread.sleep(1000)
            if (rewardClaimed) return@launch
            elapsedTime += 1000
            // Exact equality works because 5000 is a multiple of 1000: the fifth tick makes
            // elapsedTime 5000 and the difference 0.
            if (DELAY - elapsedTime == 0L) {
                // An ad not loaded by the deadline closes the dialog instead of waiting further.
                if (adFailed || !adLoaded) {
                    withContext(Dispatchers.Main) {
                        finishWithResult()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showInterstitialAd()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    updateCountdownText()
                }
                startTimer()
            }
        }
    }

    private fun updateCountdownText() {
        // Prints "00:0" plus whole seconds left; with 3000 ms left this gives "00:03", which reads
        // correctly only while the value stays a single digit.
        binding.timerText.text = "00:0${
        TimeUnit.MILLISECONDS.toSeconds(DELAY - elapsedTime)
        }"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("Test", "isTablet: ${DeviceUtils.isTablet()}")
        updateDialogLayout()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = RewardDialogBinding.inflate(layoutInflater)

        binding.rewardButton.setOnClickListener(::onRewardClick)
        binding.continueButton.setOnClickListener(::onContinueClick)

        builder.setView(binding.root)

        // Fills the text with "00:05" before the first tick, since elapsedTime is still 0.
        updateCountdownText()
        startTimer()

        AdMobRewardedInterstitial.getInstance()
            .loadAd(requireActivity(), { adFailed = true }, {
                adLoaded = true
                if (timerFinished) {
                    showInterstitialAd()
                }
            })

        updateDialogLayout()

        AnalyticsManager.logEvent(requireContext(), "open_not_coins_dialog")

        return builder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If committing throws IllegalStateException, the error is printed and the dialog is
        // simply not shown.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun showWithResult(
        manager: FragmentManager,
        tag: String?,
        resultTask: () -> Unit,
    ) {
        // Stored before show so every closing path can call it.
        this.resultTask = resultTask
        show(manager, tag)
    }

    companion object {
        private const val DELAY = 5000L
    }
}
