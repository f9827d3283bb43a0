/*
 * Shows a short toast from a fixed string resource; setAsWallpaper posts it to the UI thread after
 * the bitmap is applied.
 */
package com.welrovan.win10.background;

import android.widget.Toast;

class ShowWallpaperSetToast implements Runnable {
    final WallpaperUtils utils;

    ShowWallpaperSetToast(WallpaperUtils wallpaperutils) {
        utils = wallpaperutils;
    }

    @Override
    public void run() {
        Toast.makeText(utils.context, utils.context.getString(0x7f0e012b), Toast.LENGTH_SHORT).show();
    }
}
