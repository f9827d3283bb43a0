/*
 * Turns a broadcast into a DataChangeListener call. The receiver keeps no state and ignores the
 * Intent's content, so it fires for anything matching the filter it is registered with.
 */
package com.welrovan.win10.util.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's "purchases updated" broadcast (ACTION) and tells the listener, which then
 * queries the inventory again.
 */
public class Listeners extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public interface DataChangeListener {
        void receivedBroadcast();
    }

    private final DataChangeListener listener;

    public Listeners(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is called without a null check, so the constructor must be given one.
        listener.receivedBroadcast();
    }
}
