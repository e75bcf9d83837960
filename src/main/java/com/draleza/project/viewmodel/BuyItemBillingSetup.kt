package com.draleza.project.viewmodel

import com.draleza.project.managers.BillingManager

internal class BuyItemBillingSetup(private val model: ItemViewModel) {

    fun run() {
        // Owned purchases are granted to the one balance, then afterBuyItem shows it.
        BillingManager.getInstance().queryOwnedPurchases()
        model.afterBuyItem()
    }
}
