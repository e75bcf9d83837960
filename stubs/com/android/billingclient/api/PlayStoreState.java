// Part of the Google Play Billing stand-in (not in the real library): the purchases made on this
// "device", kept in the app's SharedPreferences file "stub_billing_purchases" (so a new app
// install, or a new Robolectric test, starts with none), and the prices shown for product ids.
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlayStoreState {
    private static final String PREFS = "stub_billing_purchases";
    private static final String KEY = "records";
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private PlayStoreState() {
    }

    /**
     * Price from the id: its first number (else the id's length) n gives max(n / 100, 1) dollars
     * less one cent, e.g. "500_coins" -> "$4.99", "no_ads" -> "$0.99".
     */
    static String priceOf(String productId) {
        Matcher m = NUMBER.matcher(productId);
        long n = productId.length();
        if (m.find()) {
            try {
                n = Long.parseLong(m.group());
            } catch (NumberFormatException ignored) {
                // too long a number: keep the length
            }
        }
        long dollars = Math.max(n / 100, 1);
        return String.format(Locale.US, "$%d.99", dollars - 1);
    }

    /** Records a new paid purchase of productId and returns it. */
    static synchronized Purchase addPurchase(Context context, String productId) throws JSONException {
        JSONObject record = new JSONObject()
                .put("productId", productId)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("purchaseTime", System.currentTimeMillis())
                .put("quantity", 1)
                .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                .put("acknowledged", false)
                .put("consumed", false);
        JSONArray records = read(context);
        records.put(record);
        write(context, records);
        return new Purchase(purchaseJson(record), "");
    }

    /** Purchases not consumed. */
    static synchronized List<Purchase> owned(Context context) throws JSONException {
        List<Purchase> result = new ArrayList<>();
        JSONArray records = read(context);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (!record.optBoolean("consumed")) {
                result.add(new Purchase(purchaseJson(record), ""));
            }
        }
        return result;
    }

    static synchronized List<PurchaseHistoryRecord> history(Context context) throws JSONException {
        List<PurchaseHistoryRecord> result = new ArrayList<>();
        JSONArray records = read(context);
        for (int i = 0; i < records.length(); i++) {
            result.add(new PurchaseHistoryRecord(purchaseJson(records.getJSONObject(i)), ""));
        }
        return result;
    }

    /** Sets key to true on the purchase with this token; false when no such purchase (or, with onlyOwned, it is consumed). */
    static synchronized boolean mark(Context context, String token, String key, boolean onlyOwned) throws JSONException {
        JSONArray records = read(context);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.optString("purchaseToken").equals(token)) {
                if (onlyOwned && record.optBoolean("consumed")) {
                    return false;
                }
                record.put(key, true);
                write(context, records);
                return true;
            }
        }
        return false;
    }

    private static String purchaseJson(JSONObject record) throws JSONException {
        JSONObject purchase = new JSONObject(record.toString());
        purchase.remove("consumed");
        return purchase.toString();
    }

    private static JSONArray read(Context context) throws JSONException {
        return new JSONArray(prefs(context).getString(KEY, "[]"));
    }

    private static void write(Context context, JSONArray records) {
        prefs(context).edit().putString(KEY, records.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
