/*
 * Writes the bitmap to the temp file "ShareWallpaper.jpg" through saveToPrivateDirectory, then
 * posts ShareImageRunnable to the activity's UI thread with the resulting path, which is null when
 * the save failed.
 */
package com.welrovan.win10.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class SaveTempImageRunnable implements Runnable {
    final ActivityFullScreenView view;
    final Bitmap finalBitmap;
    final ProgressDialog progress;

    SaveTempImageRunnable(ActivityFullScreenView activityfullscreenview, Bitmap bitmap, ProgressDialog progressdialog) {
        view = activityfullscreenview;
        finalBitmap = bitmap;
        progress = progressdialog;
    }

    @Override
    public void run() {
        String s = view.utils.saveToPrivateDirectory(finalBitmap, "ShareWallpaper.jpg");
        view.runOnUiThread(new ShareImageRunnable(this, s));
    }
}
