package com.draleza.project.viewmodel

import com.draleza.project.commons.BillingHandler

internal class BuyItemBillingSetup(private val model: ItemViewModel) {

    fun run() {
        // The result callback is registered before querying so purchases restored from the
        // database reach afterBuyItem.
        BillingHandler.from(model.activity).setResultTask(model::afterBuyItem)
        BillingHandler.from(model.activity).queryPurchasesFromDB()
    }
}
