/*
 * Reapplies three separate pieces of MainActivity state in one run.
 */
package com.welrovan.win10.activity;

/** Back on the launcher: immersive flags, the brightness level and the recycle-bin icon are read again. */
class ResumeRunnable implements Runnable {
    private final MainActivity mainActivity;

    ResumeRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.setFlags();
        // getBrightness is called for what it does; any value it returns is discarded.
        mainActivity.getBrightness();
        mainActivity.changeRecycleBinIcon();
    }
}
