/*
 * Waits out a fixed time, then asks MainActivity to read the Bluetooth, data and hotspot state
 * again.
 */
package com.welrovan.win10.activity;

import android.os.CountDownTimer;

/** Started when airplane mode is on: once the radios have switched, their buttons are read again. */
class ActionCenterCountdown extends CountDownTimer {
    private final MainActivity mainActivity;

    ActionCenterCountdown(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Both refreshes run once, when the full time has passed.
        mainActivity.showBluetoothState();
        mainActivity.updateDataAndHotSpot();
    }
}
