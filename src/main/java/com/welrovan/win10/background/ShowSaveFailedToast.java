/*
 * Shows a short toast from a fixed string resource; saveImageToGallary posts it to the UI thread
 * when writing the image throws.
 */
package com.welrovan.win10.background;

import android.widget.Toast;

class ShowSaveFailedToast implements Runnable {
    final WallpaperUtils utils;

    ShowSaveFailedToast(WallpaperUtils wallpaperutils) {
        utils = wallpaperutils;
    }

    @Override
    public void run() {
        Toast.makeText(utils.context, utils.context.getString(0x7f0e012a), Toast.LENGTH_SHORT).show();
    }
}
