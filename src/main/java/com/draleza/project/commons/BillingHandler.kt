/*
 * Wraps Google Play Billing for in-app coin and no-ads products, and rebuilds the app's coin
 * balance from a local database of bought products. Purchases from the billing listener or from
 * queryPurchaseAsync go through handlePurchase, which consumes each one, acknowledges it, and
 * stores a row per unit. queryPurchasesFromDB then recomputes CoinWallet.coins from every stored
 * product minus the prices of bought items, and publishes the list. SKU details and bought
 * products are LiveData whose first read starts their query. Callers set the shared callbacks
 * resultTask and cancelTask; resultTask runs once after the next database refresh.
 */
package com.draleza.project.commons

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import com.draleza.project.CoinWallet
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance.
 */
class BillingHandler private constructor(val context: Context) {

    /**
     * Reading skuDetails for the first time starts querySkuDetails, and the value stays null until
     * that query returns.
     */
    private val skuDetailsList by lazy {
        MutableLiveData<List<SkuDetails>>().also { querySkuDetails() }
    }

    /**
     * Reading boughtProducts for the first time starts a database load.
     */
    private val boughtProductList by lazy {
        MutableLiveData<List<BoughtProduct>>().also { queryPurchasesFromDB() }
    }

    val boughtProducts: LiveData<List<BoughtProduct>> get() = boughtProductList

    val skuDetails: LiveData<List<SkuDetails>> get() = skuDetailsList

    /**
     * Set to true only by startConnection after an OK setup, and no code in this class sets it
     * back to false.
     */
    private var connected = false

    private var productId: String? = null

    /**
     * Runs on Main after queryPurchasesFromDB publishes, then is replaced by a no-op, so each task
     * fires at most once.
     */
    private var resultTask: ()->Unit = {}

    /**
     * Invoked when the user cancels the billing flow, or when launchBillingFlow finds no SKU
     * matching the requested id.
     */
    private var cancelTask: (()->Unit)? = null

    /**
     * The task runs only on an OK setup result; on any other result it is dropped and nothing
     * retries.
     */
    private fun startConnection(task: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true
                    task()
                }
            }
            override fun onBillingServiceDisconnected() { }
        })
    }

    private val billingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Each purchase is handled in its own coroutine, so consume and acknowledge calls
                // for different purchases may interleave.
                for (purchase in purchases) scope.launch { handlePurchase(purchase) }
            }else {
                val result =
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED){
                        cancelTask?.invoke()
                        "Purchase Canceled"
                    }
                    else "Purchase Error code: ${billingResult.responseCode}"
                Log.d("Test", result)
            }
        }
        .enablePendingPurchases()
        .build()

    private val scope = CoroutineScope(Dispatchers.Main)

    companion object{

        @SuppressLint("StaticFieldLeak")
        private var instance: BillingHandler? = null

        // The first context passed creates the single instance, and contexts from later calls are
        // ignored.
        fun getInstance(context: Context): BillingHandler {
            return instance ?: synchronized(this) {
                instance ?: BillingHandler(context).also { instance = it }
            }
        }
    }

    /**
     * Consumes the purchase before anything else and logs the result. If the purchase is PURCHASED
     * and not yet acknowledged, it acknowledges it, stores it, and reloads the balance. Every call
     * ends by querying owned purchases again.
     */
    suspend fun handlePurchase(purchase: Purchase){
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val consumeResult = withContext(Dispatchers.IO){
            billingClient.consumePurchase(consumeParams)
        }
        Log.d("Test", consumeResult.billingResult.responseCode.toString())
        // If the productId key is absent from the original JSON, the String cast throws.
        val purchasedMap = Gson().fromJson(purchase.originalJson, Map::class.java) as Map<String, Any>
        val productId = purchasedMap["productId"] as String
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            withContext(Dispatchers.IO){
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                val database = AppDB.getDatabase(context)
                val product = BoughtProduct(
                    null,
                    productId,
                    purchase.purchaseTime,
                    purchase.purchaseToken,
                    purchase.quantity
                )
                // grantBoughtProducts counts each row once whatever its quantity field holds. A
                // quantity of 3 for purchase_100_coins inserts three rows and grants 300 coins.
                repeat(purchase.quantity){
                    database?.boughtProductDao()?.insert(product)
                }
                queryPurchasesFromDB()
            }
        }
        queryPurchaseAsync()
        Log.d("Test", "Product ID: $productId")
    }

    /**
     * Resets coins to 0, adds the grant of every stored product, then subtracts the summed
     * bought-item prices. Two purchase_100_coins rows and items priced 30 and 50 give 200 − 80 =
     * 120. If the database is null, coins stays 0 and nothing is published.
     */
    fun queryPurchasesFromDB(){
        scope.launch(start = CoroutineStart.DEFAULT){
            withContext(Dispatchers.IO){
                CoinWallet.coins = 0
                val db = AppDB.getDatabase(context) ?: return@withContext
                db.boughtProductDao().getAll().also { grantBoughtProducts(it) }.also {
                    result ->
                        run {
                            val total = db.boughtItemDao().getAll().let {
                                var total = 0
                                for (boughtItem in it) total += boughtItem.price
                                total
                            }
                            // The subtraction and the publish happen on Main, after the grants
                            // were added on the IO thread.
                            withContext(Dispatchers.Main){ CoinWallet.coins -= total }
                            withContext(Dispatchers.Main){ boughtProductList.value = result }
                            scope.launch(Dispatchers.Main) { resultTask(); resultTask = {} }
                        }
                }
            }
        }
    }

    fun queryPurchaseAsync() {
        // When not connected, a setup that calls this method again is started, but the query below
        // is still issued on this call.
        if (!connected) startConnection(::queryPurchaseAsync)

        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP){ p0, p1 ->
            if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                p1.forEach { scope.launch { handlePurchase(it) } }
            }
        }
    }

    /**
     * Only logs the billing result, and the returned purchases are not handled.
     */
    fun queryPurchases() {
        scope.launch {
            withContext(Dispatchers.IO){
                val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
                Log.d("Test", result.billingResult.toString())
            }
        }
    }

    /**
     * Maps product ids to coin amounts. Ids from purchase_500_coins upward also turn on no-ads,
     * and unknown ids are ignored.
     */
    private fun grantBoughtProducts(list: List<BoughtProduct>) {
        for (product in list)
            when(product.productId){
                "purchase_100_coins" -> CoinWallet.coins += 100
                "purchase_500_coins" -> { CoinWallet.coins += 500; AppPreferences.setNoAds(true) }
                "purchase_1000_coins" -> { CoinWallet.coins += 1000; AppPreferences.setNoAds(true) }
                "purchase_2000_coins" -> { CoinWallet.coins += 2000; AppPreferences.setNoAds(true) }
                "purchase_5000_coins" -> { CoinWallet.coins += 5000; AppPreferences.setNoAds(true) }
                "purchase_no_ads" -> AppPreferences.setNoAds(true)
                "purchase_50_coins" -> { CoinWallet.coins += 50 }
            }
    }

    /**
     * Stores a 50-coin row with an empty token, then recomputes the balance. The toast is shown at
     * once, without waiting for the insert.
     */
    fun onRewardedAdShowed(){
        scope.launch {
            withContext(Dispatchers.IO){
                AppDB.getDatabase(context)?.boughtProductDao()?.insert(
                    BoughtProduct(
                        null,
                        "purchase_50_coins",
                        System.currentTimeMillis(),
                        "",
                        1
                    )
                )
                queryPurchasesFromDB()
            }
        }
        ToastHelper.showToast(R.string.received_50_coins)
    }

    private fun querySkuDetails() {
        // As with queryPurchaseAsync, the query is launched on this call as well, not only after
        // setup completes.
        if (!connected) startConnection(::querySkuDetails)
        scope.launch(start = CoroutineStart.DEFAULT){
            // purchase_50_coins is absent here, because this class grants it only through
            // onRewardedAdShowed.
            val products = arrayListOf("purchase_2000_coins",
                "purchase_no_ads",
                "purchase_1000_coins",
                "purchase_500_coins",
                "purchase_100_coins",
                "purchase_5000_coins")
            val params = SkuDetailsParams.newBuilder().setSkusList(products).setType(BillingClient.SkuType.INAPP).build()
            val details = billingClient.querySkuDetails(params)
            // A null details list leaves the previous LiveData value unchanged.
            withContext(Dispatchers.Main){ details.skuDetailsList?.let { skuDetailsList.value = it } }
        }
    }

    fun setCancelTask(task: ()->Unit){ cancelTask = task }

    fun setResultTask(task: ()->Unit){ resultTask = task }

    /**
     * Returns silently if SKU details have not loaded yet. Runs cancelTask if they have loaded but
     * hold no match. Otherwise it opens a new connection and starts the flow once setup reports
     * OK. The stored resultTask runs after the next database refresh.
     */
    fun launchBillingFlow(productId: String, activity: Activity, resultTask: () -> Unit){
        this.productId = productId
        this.resultTask = resultTask
        val productDetails = skuDetails.value?.filter { it.sku == productId } ?: return
        if(productDetails.isEmpty()) { cancelTask?.invoke(); return }
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(productDetails[0]).build()
        billingClient.startConnection(object : BillingClientStateListener{
            override fun onBillingSetupFinished(p0: BillingResult) {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.launchBillingFlow(activity, billingFlowParams).responseCode
                }
            }
            override fun onBillingServiceDisconnected() { }
        })
    }
}
