package com.welrovan.win10.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.welrovan.win10.util.AppUtils;

import java.io.File;

class SaveImageRunnable implements Runnable {
    final ActivityFullScreenView view;
    final Bitmap finalBitmap;
    final ProgressDialog progress;

    SaveImageRunnable(ActivityFullScreenView activityfullscreenview, Bitmap bitmap, ProgressDialog progressdialog) {
        view = activityfullscreenview;
        finalBitmap = bitmap;
        progress = progressdialog;
    }

    @Override
    public void run() {
        // Runs off the UI thread. A null path means the save failed, and saveImageToGallary has
        // already queued the failure toast, so only the dialog is dismissed.
        String s = view.utils.saveImageToGallary(finalBitmap);
        if (s != null) {
            AppUtils.scanFiles(view, new File(s));
            view.runOnUiThread(new WallpaperDownloadedNotifier(this));
        } else {
            view.runOnUiThread(progress::dismiss);
        }
    }
}
