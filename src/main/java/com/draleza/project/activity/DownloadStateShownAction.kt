/*
 * Restores the additional button and removes its overlay progress bar from layout with GONE.
 */
package com.draleza.project.activity

import android.view.View

class DownloadStateShownAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.additionalButton.visibility = View.VISIBLE
        activity.binding.progressBarOverAdditionalButton.visibility = View.GONE
    }
}
