/*
 * Sells one-time in-app products through the Play Billing client and grants what each one unlocks.
 * connect builds the client with this object as its purchase listener. Once setup succeeds, it
 * loads product details into productDetailsMap and re-reads owned purchases, and both of those
 * paths end in handlePurchase. Live purchases started by launchPurchaseFlow also return there
 * through onPurchasesUpdated, and a grant happens only after consumePurchase has acknowledged or
 * consumed the purchase. onSuccessPurchase then grants coins or flags, stores the token in
 * BillingDB and fires the one-shot completion callback, while restorePurchaseHistory replays
 * history records whose tokens are not yet stored.
 */
package com.draleza.project.managers

import app.ads.AdManager
import android.app.Activity
import android.util.Log
import app.catalog.ProductCatalog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.draleza.project.App
import com.draleza.project.db.BillingDB
import com.draleza.project.dialogs.BuyMoreDialogs
import com.draleza.project.util.AppPreferences
import singleton.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PurchasedProductsEntity

@Suppress("DEPRECATION", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class BillingManager : PurchasesUpdatedListener {

    /**
     * Assigned only in connect. Methods that do not check isInitialized, such as querySkuDetails
     * and consumePurchase, throw if they run before connect.
     */
    private lateinit var mBillingClient: BillingClient
    /**
     * Starts true and is overwritten with the setup result. Before setup finishes,
     * launchPurchaseFlow passes this check but finds an empty productDetailsMap and does nothing.
     */
    private var billingReady = true
    /**
     * Long-lived and never cleared; it is called for every failed or pending outcome, including
     * failures of restored purchases.
     */
    private var purchaseFailureCallback: (() -> Unit)? = null
    /**
     * One-shot: each launchPurchaseFlow overwrites it, and onSuccessPurchase clears it after
     * calling it once.
     */
    private var purchaseCompletionCallback: (() -> Unit)? = null

    private val tag: String = BillingManager::class.java.simpleName
    /**
     * Holds the activity from the latest launchPurchaseFlow; onSuccessPurchase uses it as the host
     * for the reward dialog.
     */
    private var mCurrentActivity: Activity? = null
    /**
     * Keyed by product id; a later details response replaces earlier entries with the same id.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Runs the database insert and the suspending acknowledge call off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object : SingletonHolder<BillingManager>(::BillingManager)

    /**
     * Asks for one INAPP entry per id in ProductCatalog.skuIds. It is only called after a
     * successful setup.
     */
    private fun querySkuDetails() {
        Log.d(tag, "querySkuDetails()")

        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        ProductCatalog.skuIds.forEach { sku ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            onSkuDetailsResponse(billingResult, productDetailsList)
        }
    }

    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>?
    ) {
        Log.d(tag, "querySkuDetails() ResponseCode: ${billingResult.responseCode}")

        // On a non-OK code, or when the list is null, the map keeps whatever it held before.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetails?.let {
                for (productDetail in it) {
                    val productId = productDetail.productId
                    productDetailsMap[productId] = productDetail
                    Log.d(tag, "querySkuDetails: ${productDetail.title}")
                }
            }
        }
    }

    /**
     * Shared by live purchase updates and by queryOwnedPurchases, so owned purchases found at
     * startup follow the same consume-then-grant path.
     */
    private fun handlePurchase(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.d(tag, "handlePurchase()")

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK code with no purchase list is reported as a failure.
                if (purchases == null) {
                    purchaseFailureCallback?.invoke()
                    return
                }

                for (purchase in purchases) {
                    when (purchase.purchaseState) {
                        // Nothing is granted here; consumePurchase grants only after the
                        // acknowledge or consume call succeeds.
                        Purchase.PurchaseState.PURCHASED -> {
                            consumePurchase(purchase)
                        }
                        // A pending payment grants nothing and is reported through the failure
                        // callback.
                        Purchase.PurchaseState.PENDING -> {
                            purchaseFailureCallback?.invoke()
                        }
                        // An acknowledged purchase whose first product is "no_ads" unlocks content
                        // directly, without onSuccessPurchase, so no coins, dialog or completion
                        // callback follow.
                        Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                            if (purchase.isAcknowledged) {
                                if (purchase.products[0] == "no_ads") {
                                    AdManager.setContentUnlocked(true)
                                }
                            } else {
                                purchaseFailureCallback?.invoke()
                            }
                        }
                    }
                }
            }
            // Each of these codes reports failure. Codes not listed fall into the empty else
            // branch, so neither callback runs for them.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseFailureCallback?.invoke()
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                purchaseFailureCallback?.invoke()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                purchaseFailureCallback?.invoke()
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                purchaseFailureCallback?.invoke()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                purchaseFailureCallback?.invoke()
            }
            BillingClient.BillingResponseCode.ERROR -> {
                purchaseFailureCallback?.invoke()
            }
            else -> {
            }
        }
    }

    /**
     * showUserDialog is false when called from history restore, so restored rewards are granted
     * silently.
     */
    private fun onSuccessPurchase(purchase: Purchase, showUserDialog: Boolean = true) {
        Log.d(tag, "onSuccessPurchase()")

        // Coin packs scale by quantity; for example, a quantity of 3 for "500_coins" adds 1500
        // coins.
        val quantity = purchase.quantity

        // The token is stored so that PurchaseHistoryHandler skips this purchase on a later
        // restore. The insert runs asynchronously and is not awaited.
        scope.launch {
            BillingDB.getOrCreateDatabase()?.getBillingDao()?.insert(PurchasedProductsEntity(null, purchase.purchaseToken))
        }

        // Every product id in the purchase is granted in turn. An unknown id grants nothing but
        // still reaches the dialog step.
        for (product in purchase.products) {
            when (product) {
                "no_ads" -> {
                    AppPreferences.setNoAds(true)
                    CoinsManager.addCoins(0)
                }
                "premium" -> {
                    AppPreferences.setNoAds(true)
                    AppPreferences.setPremium(true)
                    refreshEntitlements()
                }
                "100_coins" -> {
                    CoinsManager.addCoins(100 * quantity)
                }
                "500_coins" -> {
                    CoinsManager.addCoins(500 * quantity)
                }
                "2000_coins" -> {
                    AppPreferences.setNoAds(true)
                    CoinsManager.addCoins(2000 * quantity)
                }
                "6000_coins" -> {
                    AppPreferences.setNoAds(true)
                    CoinsManager.addCoins(6000 * quantity)
                }
                "20000_coins" -> {
                    AppPreferences.setNoAds(true)
                    refreshEntitlements()
                    CoinsManager.addCoins(20000 * quantity)
                }
                "50000_coins" -> {
                    AppPreferences.setNoAds(true)
                    refreshEntitlements()
                    CoinsManager.addCoins(50000 * quantity)
                }
            }

            // One dialog is shown per product, and only when an activity was recorded and dialogs
            // are wanted.
            if (mCurrentActivity != null && showUserDialog) {
                mCurrentActivity?.let {
                    BuyMoreDialogs.showBuyMoreDialog(it, product)
                }
            }
        }

        // Runs once after all products are granted, then is cleared so a later purchase cannot
        // trigger it again.
        purchaseCompletionCallback?.invoke()
        purchaseCompletionCallback = null
    }

    private fun consumePurchase(purchase: Purchase) {
        Log.d(tag, "consumePurchase()")

        // Only the first product id decides the route. "no_ads" is acknowledged so it stays owned;
        // every other product is consumed so it can be bought again.
        val isDisableAds = purchase.products[0] == "no_ads"

        if (isDisableAds) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // An already acknowledged "no_ads" only sets the no-ads preference. It adds no DB
                // row, shows no dialog and calls no completion callback.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                    // acknowledgePurchase is the suspending extension and runs in the IO scope.
                    // The grant switches to Main because onSuccessPurchase may show a dialog.
                    scope.launch {
                        val result =
                            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                        // A failed acknowledge leaves the purchase ungranted and calls no
                        // callback.
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            withContext(Dispatchers.Main) {
                                onSuccessPurchase(purchase)
                            }
                        }
                    }
                } else {
                    if (!AdManager.isAdFree()) {
                        AppPreferences.setNoAds(true)
                    }
                }
            }
        } else {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            // The grant runs directly in the consume callback. A non-OK result grants nothing and
            // calls no callback.
            mBillingClient.consumeAsync(consumeParams) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onSuccessPurchase(purchase)
                }
            }
        }
    }

    fun setPurchaseFailureCallback(listener: () -> Unit) {
        this.purchaseFailureCallback = listener
    }

    private fun refreshEntitlements() {
        AppPreferences.unlockContentForAds()
    }

    /**
     * Returns null until the details query has filled the map, or when the id is not in the
     * catalog.
     */
    fun getProductDetails(productId: String): ProductDetails? {
        Log.d(tag, "getSkuDetail() productId: $productId")

        return productDetailsMap[productId]
    }

    /**
     * Each call builds a new client and replaces the field. onComplete receives true only when
     * setup returns OK.
     */
    fun connect(onComplete: (Boolean) -> Unit) {
        Log.d(tag, "connect()")

        mBillingClient =
            BillingClient.newBuilder(App.getInstance())
                .setListener(this)
                .enablePendingPurchases()
                .build()

        mBillingClient.startConnection(
            object : BillingClientStateListener {
                // Disconnection is only logged: billingReady keeps its value and no reconnect is
                // attempted.
                override fun onBillingServiceDisconnected() {
                    Log.d(tag, "onBillingServiceDisconnected()")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d(tag, "onBillingSetupFinished() ResponseCode: ${billingResult.responseCode}")
                    val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    billingReady = connected
                    if (connected) {
                        // Both queries are asynchronous, so the product map may still be empty
                        // when onComplete runs just after.
                        querySkuDetails()
                        queryOwnedPurchases()
                    }
                    onComplete(connected)
                }
            }
        )
    }

    /**
     * Called by the client created in connect, which registered this object as its listener.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        handlePurchase(billingResult, purchases)
    }

    fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        onComplete: (() -> Unit)? = null
    ) {
        // Stored before any check, so it stays set even when the flow never starts.
        purchaseCompletionCallback = onComplete
        Log.d(tag, "queryPurchase()")

        mCurrentActivity = activity
        if (!billingReady) {
            purchaseFailureCallback?.invoke()
            return
        }

        // An unknown id, or details that have not loaded yet, returns silently without calling
        // either callback.
        if (productDetailsMap.containsKey(productId)) {
            val productDetails = productDetailsMap[productId] ?: return
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                        )
                    ).build()
            // The returned result is not read; the outcome arrives later through
            // onPurchasesUpdated.
            mBillingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Does nothing until connect has created the client.
     */
    fun queryOwnedPurchases() {
        Log.d(tag, "restorePurchase()")

        val queryInAppPurchasesAsync = ::mBillingClient.isInitialized

        if (queryInAppPurchasesAsync) {
            mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult, purchasesList ->
                handlePurchase(billingResult, purchasesList)
            }
        }
    }

    fun restorePurchaseHistory(
        onPurchaseRestored: (() -> Unit)?,
        onPurchaseFailed: (() -> Unit)?
    ) {
        Log.d(tag, "restorePurchase()")

        val queryInAppPurchaseHistoryAsync = ::mBillingClient.isInitialized

        // Restoring needs the client from connect; otherwise the failure callback runs at once.
        if (queryInAppPurchaseHistoryAsync) {
            mBillingClient
                .queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    PurchaseHistoryHandler(onPurchaseFailed, this, onPurchaseRestored)
                )
        } else {
            // Billing never connected, so there is no history to restore from.
            onPurchaseFailed?.invoke()
        }
    }

    /**
     * Receives history records, not live purchases, and grants any whose token is missing from
     * BillingDB.
     */
    class PurchaseHistoryHandler(
        private val onPurchaseFailed: (() -> Unit)?,
        private val billingManager: BillingManager,
        private val onPurchaseRestored: (() -> Unit)?
    ) : PurchaseHistoryResponseListener {
        override fun onPurchaseHistoryResponse(
            billingResult: BillingResult,
            purchasesHistoryList: MutableList<PurchaseHistoryRecord>?
        ) {
            // Any non-OK code reports failure once and grants nothing.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                onPurchaseFailed?.invoke()
            } else {
                // Only purchases whose token is not yet stored locally are granted again
                purchasesHistoryList?.forEach {
                    // The lookup runs synchronously in this callback, once per history record,
                    // using the purchase token.
                    if (BillingDB.getOrCreateDatabase()?.getBillingDao()?.findByJson(it.purchaseToken) == null) {
                        // Rebuilds a Purchase from the record's original JSON and signature.
                        // Granting it also stores its token, so the same record is skipped on the
                        // next restore.
                        billingManager.onSuccessPurchase(Purchase(it.originalJson, it.signature), false)
                        // Runs once per newly granted record, so it may fire several times. If
                        // every token is already stored, neither callback runs.
                        onPurchaseRestored?.invoke()
                    }
                }
            }
        }
    }
}
