/*
 * Runnable run after a wallpaper save finishes. It broadcasts a custom downloaded action carrying
 * a message extra, then dismisses the progress dialog.
 */
package com.welrovan.win10.background;

import android.content.Intent;

class WallpaperDownloadedNotifier implements Runnable {
    final SaveImageRunnable saveImageRunnable;

    WallpaperDownloadedNotifier(SaveImageRunnable saveImageRunnable2) {
        this.saveImageRunnable = saveImageRunnable2;
    }

    public void run() {
        this.saveImageRunnable.view.sendBroadcast(new Intent("android.intent.action.WALLPAPERDOWNLOADED")
                .putExtra("WALLPAPER_CHANGED", "Wallpaper Downloaded Successfully!"));

        // The dialog is dismissed only while the activity is not finishing.
        if (!this.saveImageRunnable.view.isFinishing()) {
            this.saveImageRunnable.progress.dismiss();
        }
    }
}
