// Stand-in for Google Play Billing's SkuDetails (older API): a SKU and its price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return PlayStoreState.priceOf(sku);
    }
}
