/*
 * Wraps SplashActivity.startup in a Runnable so that it can be posted with a delay.
 */
package com.welrovan.win10.activity;

/** Runs SplashActivity.startup() once the splash wait is over. */
class SplashDelayRunnable implements Runnable {
    private final SplashActivity splashActivity;

    SplashDelayRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Runs on whichever thread runs this Runnable.
        splashActivity.startup();
    }
}
