/*
 * Reward callback for an ad watched to earn coins: it marks the ad as shown, logs it, credits 50
 * coins and then opens the received-coins dialog.
 */
package com.draleza.project.activity

import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager

class BuyWithRewardAdAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.adShown = true

        AnalyticsManager.logEvent(activity, "ad_reward_shown_item_screen")
        CoinsManager.addCoins(50)

        // If run, this opens the not-enough-coins dialog with the same 50 as its bonus.
        val insufficientCoinsAction = InsufficientCoinsAction(activity, 50)

        activity.showReceivedCoinsDialog(50, insufficientCoinsAction, true)
    }
}
