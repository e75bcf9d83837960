/*
 * Shows the item's total downloads, the user-stat count plus the item's own count, as formatted
 * text.
 */
package com.draleza.project.activity

import com.draleza.project.util.NumberFormatter
import kotlin.jvm.internal.Ref
import model.ItemUsersStatEntity

class UpdateDownloadStatsAction(
    private val activity: ItemActivity,
    private val itemStats: Ref.ObjectRef<ItemUsersStatEntity>
) : () -> Unit {
    override fun invoke() {
        // element is read when the action runs, so a later reassignment is seen; 120 plus 1000
        // gives 1120 before formatting.
        val downloadsCount =
            itemStats.element.downloadsCount + activity.item.downloads
        activity.binding.downloadedText.setText(NumberFormatter.formatCount(downloadsCount))
    }
}
