/*
 * Reward callback for an ad that unlocks a download: it records the item as bought, marks the ad
 * as shown, logs it and then starts the download.
 */
package com.draleza.project.activity

import com.draleza.project.managers.firebase.AnalyticsManager

class DownloadRewardAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.saveToBoughtListDB()
        activity.adShown = true
        AnalyticsManager
            .logEvent(activity, "ad_reward_shown_item_screen")
        activity.downloadItem()
    }
}
