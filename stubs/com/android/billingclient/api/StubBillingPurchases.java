// Test hook of the Google Play Billing stand-in (not part of the real library). By default every
// purchase flow ends unpaid (USER_CANCELED); only a test's own call to setPurchased makes one paid.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

public final class StubBillingPurchases {
    private static final Map<String, Integer> paidFlows = new HashMap<>();

    private StubBillingPurchases() {
    }

    /**
     * TEST ONLY. The next purchase flow launched for productId answers OK with a Purchase
     * (PURCHASED, quantity 1, a new purchase token), which then is owned until consumed and is
     * listed in the purchase history. Each call pays for one flow.
     */
    public static synchronized void setPurchased(String productId) {
        Integer count = paidFlows.get(productId);
        paidFlows.put(productId, count == null ? 1 : count + 1);
    }

    /** Uses up one paid flow for productId; false when none was set. */
    static synchronized boolean takePaidFlow(String productId) {
        Integer count = paidFlows.get(productId);
        if (count == null) {
            return false;
        }
        if (count == 1) {
            paidFlows.remove(productId);
        } else {
            paidFlows.put(productId, count - 1);
        }
        return true;
    }
}
