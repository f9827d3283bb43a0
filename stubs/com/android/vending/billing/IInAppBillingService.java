/*
 * Answers from one static owned item that persists across tests until cleared, and ignores
 * packageName; the real IInAppBillingService is an AIDL interface whose calls take an API version
 * and return Bundles.
 */
package com.android.vending.billing;

import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stands in for Google Play's in-app billing service (IInAppBillingService, billing API 3).
 * There is no store here and it answers unpaid: no item is owned and nothing can be bought.
 * Only a test's own call to setPurchase makes an item owned (and its buy answer a success).
 */
public class IInAppBillingService {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static String ownedSku;
    private static String ownedPayload;

    /** For tests only: the store owns sku, bought with developerPayload; a null sku owns nothing. */
    public static void setPurchase(String sku, String developerPayload) {
        ownedSku = sku;
        ownedPayload = developerPayload;
    }

    private static String purchaseData() {
        return "{\"productId\":" + JSONObject.quote(ownedSku) + ",\"purchaseState\":0,\"developerPayload\":"
                + JSONObject.quote(ownedPayload) + "}";
    }

    /** The purchase data (JSON) of each owned item, as in INAPP_PURCHASE_DATA_LIST. */
    public static ArrayList<String> getPurchases(String packageName) {
        ArrayList<String> owned = new ArrayList<>();
        if (ownedSku != null) owned.add(purchaseData());
        return owned;
    }

    /** What the buy screen hands back: RESPONSE_CODE and, when bought, INAPP_PURCHASE_DATA. */
    public static Intent buy(String packageName, String sku, String developerPayload) {
        Intent answer = new Intent();
        if (sku != null && sku.equals(ownedSku)) {
            answer.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            answer.putExtra("INAPP_PURCHASE_DATA", purchaseData());
        } else {
            answer.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        }
        return answer;
    }
}
