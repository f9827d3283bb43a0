/*
 * Sets the activity's action center layout to GONE, which also removes it from layout; it can be
 * run directly or posted.
 */
package com.welrovan.win10.activity;

import android.view.View;

/** Ends hiding the action center. */
class HideActionCenterRunnable implements Runnable {
    private final MainActivity mainActivity;

    HideActionCenterRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.ll_action_center.setVisibility(View.GONE);
    }
}
