// Stand-in for Google Play Billing's BillingClient: connects at once, gives details with a price
// for every product id asked, and ends every purchase flow unpaid (USER_CANCELED) unless a test
// called StubBillingPurchases.setPurchased for that product. Listeners run on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final String TAG = "BillingClient";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Sets ready and reports OK at once, with no service bound; unlike Play Billing, ready never
     * turns false here and onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult status = status();
        List<ProductDetails> details = new ArrayList<>();
        if (status.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(new ProductDetails(product.productId));
            }
        }
        MAIN.post(() -> listener.onProductDetailsResponse(status, details));
    }

    /** The flow "shows" at once; its outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult status = status();
        if (status.getResponseCode() != BillingResponseCode.OK) {
            return status;
        }
        // The activity is never used and no purchase screen shows; a paid flow records a new
        // purchase even when one of that product is owned and not consumed, where Play Billing
        // answers with an already-owned error.
        if (StubBillingPurchases.takePaidFlow(params.productId)) {
            try {
                Purchase purchase = PlayStoreState.addPurchase(context, params.productId);
                Log.i(TAG, "purchase flow for " + params.productId + ": paid (set by a test)");
                List<Purchase> purchases = Collections.singletonList(purchase);
                MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
            } catch (JSONException e) {
                MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.ERROR), null));
            }
        } else {
            Log.i(TAG, "purchase flow for " + params.productId + ": cancelled by the user");
            MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return status;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult outcome = consumeNow(params.purchaseToken);
        MAIN.post(() -> listener.onConsumeResponse(outcome, params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    /**
     * The skuType is ignored, so every unconsumed purchase comes back, whereas Play Billing
     * returns only purchases of the type asked for.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        BillingResult outcome = ownedNow(owned);
        MAIN.post(() -> listener.onQueryPurchasesResponse(outcome, owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        BillingResult status = status();
        if (status.getResponseCode() != BillingResponseCode.OK) {
            MAIN.post(() -> listener.onPurchaseHistoryResponse(status, null));
            return;
        }
        try {
            List<PurchaseHistoryRecord> history = PlayStoreState.history(context);
            MAIN.post(() -> listener.onPurchaseHistoryResponse(status, history));
        } catch (JSONException e) {
            MAIN.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.ERROR), null));
        }
    }

    // Synchronous forms behind the suspend extensions (BillingClientKotlin.kt).

    BillingResult acknowledgeNow(String purchaseToken) {
        return markNow(purchaseToken, "acknowledged", false);
    }

    BillingResult consumeNow(String purchaseToken) {
        return markNow(purchaseToken, "consumed", true);
    }

    BillingResult ownedNow(List<Purchase> into) {
        BillingResult status = status();
        if (status.getResponseCode() != BillingResponseCode.OK) {
            return status;
        }
        try {
            into.addAll(PlayStoreState.owned(context));
            return status;
        } catch (JSONException e) {
            return result(BillingResponseCode.ERROR);
        }
    }

    BillingResult skuDetailsNow(SkuDetailsParams params, List<SkuDetails> into) {
        BillingResult status = status();
        if (status.getResponseCode() == BillingResponseCode.OK) {
            for (String sku : params.skus) {
                into.add(new SkuDetails(sku));
            }
        }
        return status;
    }

    private BillingResult markNow(String purchaseToken, String key, boolean onlyOwned) {
        BillingResult status = status();
        if (status.getResponseCode() != BillingResponseCode.OK) {
            return status;
        }
        try {
            return PlayStoreState.mark(context, purchaseToken, key, onlyOwned)
                    ? status : result(BillingResponseCode.ITEM_NOT_OWNED);
        } catch (JSONException e) {
            return result(BillingResponseCode.ERROR);
        }
    }

    private BillingResult status() {
        return ready ? result(BillingResponseCode.OK) : result(BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; Play Billing's build throws unless this was called, while this build
         * checks only the listener.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            Context app = context.getApplicationContext();
            return new BillingClient(app != null ? app : context, listener);
        }
    }

    /**
     * Fewer codes than Play Billing, which also has ITEM_ALREADY_OWNED (7), among others.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * Play Billing also defines SUBS here and in SkuType.
     */
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }
}
