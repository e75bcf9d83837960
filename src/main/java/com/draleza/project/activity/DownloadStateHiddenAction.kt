/*
 * Replaces the additional button with its overlay progress bar, using INVISIBLE so the button
 * keeps its layout space.
 */
package com.draleza.project.activity

import android.view.View

class DownloadStateHiddenAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.additionalButton.visibility = View.INVISIBLE
        activity.binding.progressBarOverAdditionalButton.visibility = View.VISIBLE
    }
}
