/*
 * Parses the JSON once in the constructor. productId is required, so its absence throws
 * JSONException, while a missing developerPayload becomes an empty string from optString.
 */
package com.welrovan.win10.util.callback;

import org.json.JSONException;
import org.json.JSONObject;

/** One in-app purchase, read from the store's purchase data (JSON). */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject o = new JSONObject(purchaseData);
        sku = o.getString("productId");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
