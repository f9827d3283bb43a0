/*
 * Countdown that opens the start menu when it finishes, which lets the caller delay the opening.
 */
package com.welrovan.win10.activity;

import android.os.CountDownTimer;

class ShowMenuCountDownTimer extends CountDownTimer {

    private final StartMenuToggleClickListener startMenuToggleClickListener;

    ShowMenuCountDownTimer(StartMenuToggleClickListener startMenuToggleClickListener,
                           long millisInFuture, long countDownInterval) {
        // When millisInFuture is 0, onFinish runs almost at once.
        super(millisInFuture, countDownInterval);
        this.startMenuToggleClickListener = startMenuToggleClickListener;
    }

    @Override
    public void onFinish() {
        startMenuToggleClickListener.notificationPanel.mainActivity.showMenu();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
