package com.draleza.project.activity

import com.draleza.project.managers.firebase.FirebaseAnalyticsLogger

class DownloadRewardAction(
    private val activity: ItemActivity
) : () -> Unit {
    /**
     * The item is saved as bought before the download starts.
     */
    override fun invoke() {
        activity.saveToBoughtList()
        activity.setAdShown(true)
        FirebaseAnalyticsLogger
            .logEvent(activity, "ad_reward_shown_item_screen")
        activity.downloadItem()
    }
}
