/*
 * Shows the main button again and takes its overlay progress bar out of layout with GONE.
 */
package com.draleza.project.activity

import android.view.View

class BuyStateShownAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.mainButton.visibility = View.VISIBLE
        activity.binding.progressBarOverMainButton.visibility = View.GONE
    }
}
