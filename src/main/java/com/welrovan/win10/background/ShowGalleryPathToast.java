/*
 * Shows a long toast from a string resource in which every "#" is replaced by the quoted gallery
 * folder, for example "Pictures/Walls" when the gallery name is Walls.
 */
package com.welrovan.win10.background;

import android.os.Environment;
import android.widget.Toast;

class ShowGalleryPathToast implements Runnable {
    final WallpaperUtils utils;

    ShowGalleryPathToast(WallpaperUtils wallpaperutils) {
        utils = wallpaperutils;
    }

    @Override
    public void run() {
        Toast.makeText(utils.context, utils.context.getString(0x7f0e0129).replace("#", (new StringBuilder()).append("\"").append(Environment.DIRECTORY_PICTURES).append("/").append(utils.pref.getGalleryName()).append("\"").toString()), Toast.LENGTH_LONG).show();
    }
}
