/*
 * Wraps MainActivity.replaceTaskBarApp in a Runnable so the call can be posted.
 */
package com.welrovan.win10.activity;

/** Second try at filling the taskbar when the first one in onCreate threw. */
class ReplaceTaskbarRetry implements Runnable {
    private final MainActivity mainActivity;

    ReplaceTaskbarRetry(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Makes the same call as the first try; an exception this time is not caught here.
        mainActivity.replaceTaskBarApp();
    }
}
