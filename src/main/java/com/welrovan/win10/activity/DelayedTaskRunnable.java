/*
 * Runs deferred MainActivity start-up steps in a fixed order on whichever thread runs it, writing
 * the results into MainActivity's fields.
 */
package com.welrovan.win10.activity;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.welrovan.win10.adapter.WidgetsViewPagerAdapter;

/**
 * Start-up work left until the desktop stands: the widget host and the widgets drawer, the
 * signal-strength icon, the ads state (loadData) and a screen asked for through the splash.
 */
class DelayedTaskRunnable implements Runnable {
    private final MainActivity mainActivity;

    DelayedTaskRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.initAppWidget();
        // createModifiedWidgetsArrayList must fill modifiedWidgetsArrayList before the adapter is
        // built from it, and the adapter must exist before the pager receives it.
        mainActivity.createModifiedWidgetsArrayList();
        mainActivity.widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(mainActivity, mainActivity.modifiedWidgetsArrayList, false);
        mainActivity.widgets_view_pager.setAdapter(mainActivity.widgetsViewPagerAdapter);
        mainActivity.mTelephonyManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // When no telephony service is returned, no signal-strength listener is registered and the
        // rest still runs.
        if (mainActivity.mTelephonyManager != null) {
            mainActivity.mTelephonyManager.listen(mainActivity.new SignalStrengthListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        mainActivity.loadData();
        mainActivity.openDesiredNotificationActivity();
    }
}
