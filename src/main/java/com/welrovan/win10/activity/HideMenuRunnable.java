/*
 * Sets the activity's startMenu view to GONE; it can be run directly or posted.
 */
package com.welrovan.win10.activity;

import android.view.View;

/** Ends hiding the start menu. */
class HideMenuRunnable implements Runnable {
    private final MainActivity mainActivity;

    HideMenuRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.startMenu.setVisibility(View.GONE);
    }
}
