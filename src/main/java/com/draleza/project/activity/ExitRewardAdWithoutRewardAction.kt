/*
 * Only logs an analytics event when a reward ad opened for insufficient coins is left without
 * earning the reward.
 */
package com.draleza.project.activity

import com.draleza.project.managers.firebase.AnalyticsManager

class ExitRewardAdWithoutRewardAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.logEvent(
            activity,
            "reward_ad_insuff_coin_exit_no_reward"
        )
    }
}
