package com.welrovan.win10.activity;

class BitmapRecycleRunnable implements Runnable {
    private final WallpaperLoadRunnable wallpaperLoadRunnable;

    BitmapRecycleRunnable(WallpaperLoadRunnable wallpaperLoadRunnable) {
        this.wallpaperLoadRunnable = wallpaperLoadRunnable;
    }

    /**
     * Recycles and clears MainActivity.bmp; the null check makes a repeat run do nothing.
     */
    @Override
    public void run() {

        {
            if (wallpaperLoadRunnable.mainActivity.bmp != null) {
                wallpaperLoadRunnable.mainActivity.bmp.recycle();
                wallpaperLoadRunnable.mainActivity.bmp = null;
            }
        }
    }
}
