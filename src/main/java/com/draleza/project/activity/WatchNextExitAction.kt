/*
 * Only logs an analytics event when the watch-next reward ad flow is left without a reward.
 */
package com.draleza.project.activity

import com.draleza.project.managers.firebase.AnalyticsManager

class WatchNextExitAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.logEvent(
            activity,
            "reward_ad_watch_next_exit_no_reward"
        )
    }
}
