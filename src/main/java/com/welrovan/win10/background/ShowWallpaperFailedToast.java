/*
 * Shows a short toast from a fixed string resource; setAsWallpaper posts it to the UI thread when
 * applying the bitmap throws.
 */
package com.welrovan.win10.background;

import android.widget.Toast;

class ShowWallpaperFailedToast implements Runnable {
    final WallpaperUtils utils;

    ShowWallpaperFailedToast(WallpaperUtils wallpaperutils) {
        utils = wallpaperutils;
    }

    @Override
    public void run() {
        Toast.makeText(utils.context, utils.context.getString(0x7f0e012c), Toast.LENGTH_SHORT).show();
    }
}
