/*
 * Fills a HashMap keyed by SKU, so a second purchase of the same SKU replaces the first;
 * addPurchase is package-private, so only this package adds entries.
 */
package com.welrovan.win10.util.callback;

import java.util.HashMap;
import java.util.Map;

/** The items the user owns, by SKU, as a query of the store found them. */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The purchase of sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
