// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx): suspend forms of
// acknowledge, consume, owned purchases and SKU details, and their result holders.
package com.android.billingclient.api

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/**
 * These return at once on the caller's thread without suspending, and the skuType below is
 * ignored, unlike billing-ktx.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledgeNow(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consumeNow(params.purchaseToken), params.purchaseToken)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    val owned = ArrayList<Purchase>()
    return PurchasesResult(ownedNow(owned), owned)
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val details = ArrayList<SkuDetails>()
    val result = skuDetailsNow(params, details)
    return SkuDetailsResult(result, if (result.responseCode == BillingClient.BillingResponseCode.OK) details else null)
}
