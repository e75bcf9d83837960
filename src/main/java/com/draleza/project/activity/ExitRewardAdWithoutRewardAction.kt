package com.draleza.project.activity

import com.draleza.project.managers.firebase.FirebaseAnalyticsLogger

class ExitRewardAdWithoutRewardAction(
    private val activity: ItemActivity
) : () -> Unit {
    /**
     * Only logs the event; this path grants no coins.
     */
    override fun invoke() {
        FirebaseAnalyticsLogger.logEvent(
            activity,
            "reward_ad_insuff_coin_exit_no_reward"
        )
    }
}
