/*
 * Offers the product that comes after a given SKU in a yes/no alert. Yes starts a purchase of that
 * next product through BillingManager, and no sets the review preference to false. No dialog is
 * shown if the activity is finishing or the catalog has no next SKU.
 */
package com.draleza.project.dialogs

import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.catalog.ProductCatalog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.ActivityStateHelper
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R

object BuyMoreDialogs {

    fun showBuyMoreDialog(activity: Activity, skuId: String) {
        if (ActivityStateHelper.isFinishingOrFinished(activity)) return
        val nextSkuId = ProductCatalog.getNextSkuId(skuId)
        // An empty id means there is no next product, so nothing is shown and no analytics event
        // is logged.
        if (nextSkuId.isEmpty()) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.buy_more_dialog_title)
            .setMessage(
                activity.resources.getString(R.string.buy_more_dialog_message, "500")
            )
            .setPositiveButton(
                R.string.yes_button
            ) { dialog, which -> purchaseSku(activity, nextSkuId, dialog, which) }
            .setNegativeButton(R.string.no_button) { dialog, which -> onBuyMoreDeclined(dialog, which) }
            .create().show()
        // This is only reached once a next SKU exists and the dialog has been shown.
        AnalyticsManager.logEvent(activity, "open_buy_more_dialog")
    }

    private fun purchaseSku(activity: Activity, nextSkuId: String, dialog: DialogInterface, which: Int) {
        // This buys the next SKU, not the one passed to showBuyMoreDialog.
        BillingManager.instance.launchPurchaseFlow(activity, nextSkuId)
    }

    private fun onBuyMoreDeclined(dialog: DialogInterface, which: Int) {
        // Declining turns the review preference off through AppPreferences.
        AppPreferences.setReviewPermission(false)
    }
}
