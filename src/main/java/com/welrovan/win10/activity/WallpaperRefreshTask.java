/*
 * Sets the shared static setWallpaper flag, then reapplies MainActivity's blur.
 */
package com.welrovan.win10.activity;

/** After a camera picture, the blurred wallpaper view is read again. */
class WallpaperRefreshTask implements Runnable {
    private final MainActivity mainActivity;

    WallpaperRefreshTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // The static flag is set first so that enableDisableBlur sees it on this call.
        MainActivity.setWallpaper = true;
        mainActivity.enableDisableBlur();
    }
}
