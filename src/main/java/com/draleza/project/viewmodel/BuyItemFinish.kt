/*
 * Hands control to the activity's onBuyItem callback through the view model.
 */
package com.draleza.project.viewmodel

internal class BuyItemFinish(private val model: ItemViewModel) {

    fun run() {
        model.activity.onBuyItem()
    }
}
