/*
 * Sets "isAdEnabled" to true in the default preferences when the alarm arrives. apply() writes
 * asynchronously, so onReceive returns without waiting for the disk.
 */
package com.welrovan.win10.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Fires when the ad-free days of MainActivity.startAlarm are over: ads are shown again
 * ("isAdEnabled", which the launcher, its settings and the file explorer read).
 */
public class AlarmBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAdEnabled", true).apply();
    }
}
