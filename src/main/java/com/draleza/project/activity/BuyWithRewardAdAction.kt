package com.draleza.project.activity

import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsLogger

class BuyWithRewardAdAction(
    private val activity: ItemActivity
) : () -> Unit {
    /**
     * The 50 coins are added before the ad is shown, so the balance already includes them.
     */
    override fun invoke() {
        activity.setAdShown(true)

        FirebaseAnalyticsLogger.logEvent(activity, "ad_reward_shown_item_screen")
        CoinsManager.addCoins(50)

        // The dialog's bonus matches the 50 coins granted by this ad.
        val insufficientCoinsAction = InsufficientCoinsAction(activity, 50)

        activity.showRewardAd(50, insufficientCoinsAction, true)
    }
}
