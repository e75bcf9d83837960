/*
 * Hides the main button and shows the progress bar over it; INVISIBLE keeps the button's layout
 * space.
 */
package com.draleza.project.activity

import android.view.View

class BuyStateHiddenAction(
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.mainButton.visibility = View.INVISIBLE
        activity.binding.progressBarOverMainButton.visibility = View.VISIBLE
    }
}
