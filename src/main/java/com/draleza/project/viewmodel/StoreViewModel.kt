/*
 * Connects a store fragment to billing. Purchases run through BillingHandler with resultTask as
 * the callback, and observeSkuDetails pushes product details into the fragment. After a purchase
 * result or a details change, the store reloads only when AdsManager reports a network.
 */
package com.draleza.project.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import com.draleza.project.commons.AdsManager
import com.draleza.project.commons.BillingHandler
import com.draleza.project.fragment.StoreFragment

class StoreViewModel(val activity: Activity, val fragment: StoreFragment) : ViewModel() {

    fun launchPurchaseFlow(productId: String) {
        // Launch purchase flow here and handle the result
        BillingHandler.getInstance(activity).launchBillingFlow(productId, activity, ::resultTask)
    }

    fun resultTask() {
        if (AdsManager.isNetworkAvailable(activity))
            fragment.reloadStore()
    }

    fun updateSkuDetails(skuDetailsList: List<SkuDetails>) {
        // Pass the sku details list to the store fragment
        fragment.setSkuDetails(skuDetailsList)
    }

    fun observeSkuDetails() {
        // Call only while the fragment's view exists, because viewLifecycleOwner is read here.
        BillingHandler.getInstance(activity).getSkuDetails()
            .observe(fragment.viewLifecycleOwner) { onSkuDetailsChanged(it) }
    }

    private fun onSkuDetailsChanged(list: List<SkuDetails>?) {
        // A null list skips the update but still allows the reload below.
        list?.let { updateSkuDetails(it) }
        if (AdsManager.isNetworkAvailable(activity))
            fragment.reloadStore()
    }
}
