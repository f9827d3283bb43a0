/*
 * Runnable for the splash screen: it starts MainActivity with an explicit intent and then finishes
 * the splash.
 */
package com.welrovan.win10.activity;

import android.content.Intent;

/** Opens the launcher's MainActivity and closes the splash. */
class LaunchMainRunnable implements Runnable {
    private final SplashActivity splashActivity;

    LaunchMainRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        splashActivity.finish();
    }
}
