/*
 * Serialises billing calls with a single asyncOperation name, which flagStartAsync claims and
 * flagEndAsync frees. A purchase stores its request code and listener; handleActivityResult then
 * matches the result, frees the slot, and turns the response into an IabResult and a Purchase. An
 * inventory query reads the purchase strings from IInAppBillingService on the calling thread and
 * posts only the end of the operation and the listener call to the main looper.
 */
package com.welrovan.win10.util.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * In-app billing through the store's billing service: buy an item, query what is owned. One
 * operation at a time; another started meanwhile throws AsyncInProgressException.
 */
public class IabHelper {
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class AsyncInProgressException extends Exception {
        public AsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The method is synchronized, so two threads cannot both see null and claim the slot; the
     * exception message names both operations.
     */
    private synchronized void flagStartAsync(String operation) throws AsyncInProgressException {
        if (asyncOperation != null) {
            throw new AsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private synchronized void flagEndAsync() {
        asyncOperation = null;
    }

    /** Buys sku; the listener hears the outcome when the buy screen's result comes back. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws AsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        // The stand-in store has no buy screen: its answer is handed back at once as that
        // screen's activity result.
        handleActivityResult(requestCode, Activity.RESULT_OK, IInAppBillingService.buy(act.getPackageName(), sku, extraData));
    }

    /** Returns false for a result that is not of the pending purchase. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no pending purchase, is left to the caller. Because the
        // listener is cleared below, a second delivery of the same result also does nothing.
        if (requestCode != this.requestCode || purchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener and the slot are released before the callback, so the listener can start
        // the next operation without AsyncInProgressException.
        purchaseListener = null;
        flagEndAsync();
        // No data at all counts as a bad response; an Intent without RESPONSE_CODE reads as 0,
        // which is success.
        int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", 0);
        // Cancellation is checked first, so it wins over any response code; otherwise RESULT_OK
        // with response 7 reports a failure with 7.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (resultCode != Activity.RESULT_OK || response != 0) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        } else {
            Purchase purchase;
            try {
                purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
            } catch (JSONException | NullPointerException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        }
        return true;
    }

    /** Reads the owned items; the listener is called on the main thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws AsyncInProgressException {
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory();
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        try {
            // A parse failure stops the loop but keeps the purchases already added, so the
            // listener can get a failure result together with a partial inventory.
            for (String data : IInAppBillingService.getPurchases(context.getPackageName())) {
                inventory.addPurchase(new Purchase(data));
            }
        } catch (JSONException e) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
        }
        final IabResult done = result;
        // This is posted to the main looper even when the call comes from the main thread, so the
        // listener always runs later, and the slot stays claimed until then.
        handler.post(new Runnable() {
            public void run() {
                flagEndAsync();
                listener.onQueryInventoryFinished(done, inventory);
            }
        });
    }
}
