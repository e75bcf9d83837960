package com.draleza.project.activity

import com.draleza.project.managers.firebase.FirebaseAnalyticsLogger

class WatchNextExitAction(
    private val activity: ItemActivity
) : () -> Unit {
    /**
     * Only logs the event; this path grants no reward.
     */
    override fun invoke() {
        FirebaseAnalyticsLogger.logEvent(
            activity,
            "reward_ad_watch_next_exit_no_reward"
        )
    }
}
