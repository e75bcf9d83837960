/*
 * Offers a rewarded ad to a user who lacks coins for a goal. The yes button hides itself, shows a
 * spinner and requests the ad. Each reward credits rewardCoins, raises rewardCoins and bonus by
 * 50, switches the layout to a received state and shows the host activity's coins dialog; once the
 * balance reaches goal, it runs goalTask and dismisses. Closing the ad without a reward restores
 * the button. watchNext only selects which analytics event names are logged.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.NotEnoughCoinsDialogBinding
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinActivity
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.texturesforminecraftpe.R
import di.AppComponent
import ads.ActivityTracker

class NotEnoughCoinsDialog : BaseDialogFragment() {

    private var resultTask: (() -> Unit)? = null
    val goalTask: (() -> Unit)? = null
    /**
     * Extra coins earned here, 50 more per reward; a nonzero value when the dialog is created
     * opens it in the received state.
     */
    var bonus = 0
    /**
     * Rewards watched, which pick the icon tier.
     */
    var watchCount = 0
    private var pendingBonus = -1
    var watchNext = true
    /**
     * Target balance: the remaining count shown is goal minus balance, and a goal of 50 swaps in a
     * different description.
     */
    var goal = 100

    /**
     * Credited on the next reward, then raised by 50: the first reward credits 50 and leaves 100
     * for the next.
     */
    var rewardCoins = 50

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppComponent.Holder.get().inject(this)
        val builder = AlertDialog.Builder(requireContext())
        val binding = NotEnoughCoinsDialogBinding.inflate(layoutInflater)

        binding.cancelButton.setOnClickListener {
            resultTask?.invoke()
            if (watchNext) AnalyticsManager.logEvent(requireContext(),"click_reward_watch_next_cancel_button")
            else AnalyticsManager.logEvent(requireContext(),"click_reward_insuff_coin_cancel_button")
            dismiss()
        }
        binding.yesButton.setOnClickListener {

            if (watchNext) AnalyticsManager.logEvent(requireContext(), "click_reward_watch_next_get_coin_button")
            else AnalyticsManager.logEvent(requireContext(), "click_reward_insuff_coin_get_coin_button")

            // Hidden until the reward callback, or a close without reward, restores it.
            binding.yesButton.visibility = View.INVISIBLE
            binding.watchProgressBar.visibility = View.VISIBLE

            // With no host activity, no ad is requested.
            activity?.let {activity ->
                ActivityTracker.showRewardedAd(activity, {

                    // Counters and balance change before the attachment check below, so a reward
                    // that arrives after the dialog is gone is still credited.
                    watchCount++
                    val coins = CoinsManager.addCoins(rewardCoins)
                    rewardCoins += 50
                    bonus += 50


                    if (!isAdded) return@showRewardedAd

                    binding.watchProgressBar.visibility = View.GONE
                    binding.yesButton.visibility = View.VISIBLE

                    // Tiers for the coins dialog: counts up to 3 give the 100 icon, 4 to 6 the
                    // 500, 7 to 9 the 2000, then 6000.
                    val currentIcon = when (watchCount) {
                        in 0..3 -> R.drawable.v3_100coins
                        in 4..6 -> R.drawable.v3_500coins
                        in 7..9 -> R.drawable.v3_2000coins
                        else -> R.drawable.v3_6000coins
                    }

                    // The host is tried as ItemActivity, then as SkinActivity; onClose brings back
                    // rootLayout, which the next block hides while the coins dialog is up.
                    try {
                        (requireContext() as ItemActivity).showCoinsDialog(coins = bonus, onClose = {
                            binding.rootLayout.visibility = View.VISIBLE
                        }, isBonus = true, iconRes = currentIcon)
                    } catch (e: ClassCastException) {
                        (requireContext() as SkinActivity).showCoinsDialog(coins = bonus, onClose = {
                            binding.rootLayout.visibility = View.VISIBLE
                        }, isBonus = true, iconRes = currentIcon)
                    }

                    binding.run {
                        rootLayout.visibility = View.GONE
                        title.visibility = View.GONE
                        title2.visibility = View.VISIBLE
                        coinsReceived.visibility = View.VISIBLE
                        bonusIconLayout.visibility = View.VISIBLE
                        coinsReceived.text = String.format(getString(R.string.n_coins), rewardCoins)
                        bonusText.text = String.format(getString(R.string.n_bonus), bonus)
                        // The dialog's own image uses tiers one lower: counts 0 to 2, 3 to 5, 6 to
                        // 8, then the 6000 icon.
                        if (watchCount in 0..2) {
                            imageView.setImageResource(R.drawable.v3_100coins)
                        }
                        else if (watchCount in 3..5) {
                            imageView.setImageResource(R.drawable.v3_500coins)
                        }
                        else if (watchCount in 6..8) {
                            imageView.setImageResource(R.drawable.v3_2000coins)
                        }
                        else imageView.setImageResource(R.drawable.v3_6000coins)
                        try { // getString fails once the fragment is no longer attached to a context
                            title.text = String.format(getString(R.string.successfully_received_coins), rewardCoins)
                            // For example, a goal of 100 and a balance of 60 show 40 still needed.
                            description.text = String.format(getString(R.string.still_need_coins_to_unlock, goal - coins))
                        } catch (e: IllegalStateException) {
                        }
                    }

                    this@NotEnoughCoinsDialog.context?.let {
                        if (watchNext) {
                        AnalyticsManager.logEvent(it, "reward_ad_watch_next_shown")
                    } else AnalyticsManager.logEvent(it, "reward_ad_insuff_coin_shown")
                    }

                    // Dismissing with state loss allowed lets this run even after the host has
                    // saved its state.
                    if (coins >= goal) {
                        goalTask?.invoke()
                        dismissAllowingStateLoss()
                    }

                }, onFullDismissed = {
                    binding.watchProgressBar.visibility = View.GONE
                    binding.yesButton.visibility = View.VISIBLE
                    this@NotEnoughCoinsDialog.context?.let {
                        if (watchNext) {
                            AnalyticsManager.logEvent(it, "reward_ad_watch_next_exit_no_reward")
                        } else AnalyticsManager.logEvent(it, "reward_ad_insuff_coin_exit_no_reward")
                    }
                })
            }
        }

        builder.setView(binding.root)
        // A vertical gradient over one text height; null positions spread the three colors evenly,
        // and CLAMP repeats the edge colors beyond it.
        val gradient =
            LinearGradient(0F, 0F, 0F, binding.coinsReceived.textSize, intArrayOf(
                Color.parseColor("#F5C803"), Color.parseColor("#FDF098"), Color.parseColor("#FFD842")), null, Shader.TileMode.CLAMP)

        binding.coinsReceived.paint.shader = gradient

        // Reopened with an earlier bonus: advances watchCount and rewardCoins and shows the
        // received state without crediting any coins.
        if (bonus != 0) {
            watchCount++
            rewardCoins += 50
            // Throws if the balance was never loaded.
            val coins = CoinsManager.coinsLiveData.value!!
            binding.run {
                title.visibility = View.GONE
                title2.visibility = View.VISIBLE
                coinsReceived.visibility = View.VISIBLE
                bonusIconLayout.visibility = View.VISIBLE
                coinsReceived.text = String.format(getString(R.string.n_coins), rewardCoins)
                bonusText.text = String.format(getString(R.string.n_bonus), bonus)

                try {
                    title.text = String.format(getString(R.string.successfully_received_coins), rewardCoins)
                    description.text = String.format(getString(R.string.still_need_coins_to_unlock, goal - coins))
                } catch (e: IllegalStateException) {
                }
            }
        }

        // Runs after the bonus block, so this text replaces the remaining-coins description.
        if (goal == 50) {
            binding.description.text = resources.getString(R.string.unlock_content_for_watching_ads_proposal_body)
        }

        if (watchNext) AnalyticsManager.logEvent(requireContext(),"open_reward_watch_next_dialog")
        else AnalyticsManager.logEvent(requireContext(),"open_reward_insuff_coin_dialog")

        return builder.create()
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw;
     * an IllegalStateException from the transaction is printed instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
