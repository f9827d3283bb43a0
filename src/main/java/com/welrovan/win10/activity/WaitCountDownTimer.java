/*
 * A CountDownTimer bound to a HostItemClickListener; it checks that listener's fragment once the
 * countdown ends.
 */
package com.welrovan.win10.activity;

import android.os.CountDownTimer;

/** Connection watchdog: if the host is still not connected when it ends, the progress dialog goes. */
class WaitCountDownTimer extends CountDownTimer {

    private final HostItemClickListener listener;

    WaitCountDownTimer(HostItemClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // If the host is connected, the dialog is left alone here.
        if (!listener.fragment.isConnected()) {
            // hide() keeps the dialog object so it can be shown again, rather than dismissing it.
            listener.fragment.pd_progressDialog.hide();
        }
    }
}
