package com.welrovan.win10.activity;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class BitmapRecycleRunnable implements Runnable {
    private final WallpaperLoadRunnable wallpaperLoadRunnable;

    BitmapRecycleRunnable(WallpaperLoadRunnable wallpaperLoadRunnable) {
        this.wallpaperLoadRunnable = wallpaperLoadRunnable;
    }

    /**
     * Recycles and clears MainActivity.bmp, once the blurred wallpaper view has let go of it; the
     * null check makes a repeat run do nothing.
     */
    @Override
    public void run() {
        if (wallpaperLoadRunnable.mainActivity.bmp != null) {
            ((SubsamplingScaleImageView) wallpaperLoadRunnable.mainActivity.findViewById(R.id.subsampling_imageview)).recycle();
            wallpaperLoadRunnable.mainActivity.bmp.recycle();
            wallpaperLoadRunnable.mainActivity.bmp = null;
        }
    }
}
