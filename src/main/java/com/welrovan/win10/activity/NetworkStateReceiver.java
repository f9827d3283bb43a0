/*
 * Ignores the intent's contents: every broadcast it is registered for just makes MainActivity
 * recompute both buttons, so repeated broadcasts only repeat the repaint.
 */
package com.welrovan.win10.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity changes repaint the action center's data and hotspot buttons. */
class NetworkStateReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    NetworkStateReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mainActivity.updateDataAndHotSpot();
    }
}
