/*
 * Opens the not-enough-coins dialog with the item's price as its goal and the given coin reward as
 * its bonus.
 */
package com.draleza.project.activity

import com.draleza.project.dialogs.NotEnoughCoinsDialog

class InsufficientCoinsAction(
    private val activity: ItemActivity,
    private val coinsReward: Int
) : () -> Unit {
    override fun invoke() {
        val dialog = NotEnoughCoinsDialog().also { it.goal = activity.item.price }
        dialog.bonus = coinsReward
        // The fragment manager keeps the dialog under this tag.
        dialog.show(activity.supportFragmentManager, "failed_purchase")
    }
}
