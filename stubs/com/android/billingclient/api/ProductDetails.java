// Stand-in for Google Play Billing's ProductDetails: a product's id, title and one-time price.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId) {
        this.productId = productId;
        // Always set in this stub; the real library gives null for subscription products.
        this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(PlayStoreState.priceOf(productId));
    }

    public String getProductId() {
        return productId;
    }

    /** The id in words, e.g. "500 coins" for "500_coins". */
    public String getTitle() {
        return productId.replace('_', ' ');
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
