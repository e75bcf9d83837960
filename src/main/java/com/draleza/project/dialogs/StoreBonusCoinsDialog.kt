/*
 * Offers coins for watching a rewarded ad. Callers set coinsAmount, titleResId, rewardPending and
 * the optional callbacks before showing, and onCreateDialog reads them to fill in the title and
 * bonus text. The yes button swaps itself for a progress bar and asks ActivityTracker for an ad. A
 * reward adds coinsAmount coins, may show ReceivedCoinsDialog, and closes this dialog, while
 * closing the ad without a reward brings the button back. Cancel runs the caller's callbacks and
 * then dismisses.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.StoreBonusCoinsBinding
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.texturesforminecraftpe.R
import ads.ActivityTracker

class StoreBonusCoinsDialog : BaseDialogFragment() {
    /**
     * onCancelClicked runs this only once it has been assigned; the isInitialized check keeps an
     * unassigned value from throwing.
     */
    private lateinit var resultTask: () -> Unit
    var getCoinsTask: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null
    /**
     * Coins granted per reward. The bonus label shows 50 less, so the default of 200 is displayed
     * as 150.
     */
    var coinsAmount: Int = 200
    var titleResId: Int = R.string.not_enough_coins_title
    private var bonusCount = 0
    /**
     * When true, a successful reward also shows ReceivedCoinsDialog with the granted amount.
     */
    var rewardPending = false

    /**
     * Skips the state check so that it can close the dialog from the ad callback even after the
     * activity state has been saved.
     */
    private fun dismissQuietly() {
        dismissAllowingStateLoss()
    }

    /**
     * Runs resultTask and then cancelListener before logging and closing.
     */
    private fun onCancelClicked(view: View) {
        if (this::resultTask.isInitialized) {
            resultTask.invoke()
        }
        cancelListener?.invoke()
        AnalyticsManager.logEvent(
            requireContext(), "click_reward_notif_cancel_button"
        )
        // Unlike dismissQuietly, this commits with the state check.
        dismiss()
    }

    private fun onGetCoinsClicked(binding: StoreBonusCoinsBinding, view: View) {

        AnalyticsManager.logEvent(
            requireContext(), "click_reward_notif_get_coins_button"
        )
        // Called before the ad is requested, so it fires even when no reward is ever earned.
        getCoinsTask?.invoke()
        binding.yesButton.visibility = View.INVISIBLE
        binding.buttonWatchProgressBar.visibility = View.VISIBLE

        // The activity is captured once and reused inside the ad callbacks to show the follow-up
        // dialog. With no attached activity, no ad is requested. Coins are added on reward even if
        // the fragment has detached, but the analytics event is logged only while a context is
        // still available.
        activity?.let { savedActivity ->
            ActivityTracker.showRewardedAd(
                activity = savedActivity,
                onRewardEarned = {
                    bonusCount++
                    CoinsManager.addCoins(coinsAmount)
                    context?.let {
                        AnalyticsManager.logEvent(it, "reward_ad_notif_shown")
                    }
                    if (rewardPending) {
                        val receivedCoinsDialog = ReceivedCoinsDialog().apply {
                            setCoins(coinsAmount)
                        }
                        receivedCoinsDialog.showDialog(
                            savedActivity.supportFragmentManager,
                            "",
                            iconResId = R.drawable.v3_500coins
                        )
                    }
                    dismissQuietly()
                },
                onAdClosedWithoutReward = {
                    context?.let {
                        // The dialog stays open, with the button back for another try.
                        AnalyticsManager.logEvent(it, "reward_ad_notif_exit_no_reward")
                    }
                    binding.buttonWatchProgressBar.visibility = View.GONE
                    binding.yesButton.visibility = View.VISIBLE
                }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val binding = StoreBonusCoinsBinding.inflate(layoutInflater)
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.bonusTextView.text =
            String.format(
                getString(R.string.n_bonus),
                coinsAmount - 50
            )
        binding.yesButton.setOnClickListener { onGetCoinsClicked(binding, it) }
        builder.setView(binding.root)
        // The title is resolved when the dialog is built, so titleResId must be set before
        // showing.
        binding.title.text = resources.getString(titleResId)

        AnalyticsManager.logEvent(requireContext(), "open_reward_notif_dialog")
        return builder.create()
    }

    /**
     * Commits with state loss allowed; an IllegalStateException from the transaction is printed
     * and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
