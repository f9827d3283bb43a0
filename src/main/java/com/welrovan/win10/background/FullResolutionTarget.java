/*
 * Picasso target that receives the full-resolution wallpaper for ActivityFullScreenView and writes
 * into its fields directly. On success it shows the bitmap in the zoomable view, keeps it for the
 * actions and swaps the loader for the action rows. The prepare and failure callbacks do nothing.
 */
package com.welrovan.win10.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class FullResolutionTarget implements Target {
    final ActivityFullScreenView fullScreenView;

    FullResolutionTarget(ActivityFullScreenView activityFullScreenView) {
        this.fullScreenView = activityFullScreenView;
    }

    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.fullScreenView.imageViewTouch.setImage(ImageSource.bitmap(bitmap));
        // Stored before the rows become visible, so any click on them sees a non-null bitmap.
        this.fullScreenView.bitmap = bitmap;
        this.fullScreenView.pbLoader.setVisibility(View.GONE);
        this.fullScreenView.llSetWallpaper.setVisibility(View.VISIBLE);
        this.fullScreenView.llShare.setVisibility(View.VISIBLE);
        this.fullScreenView.llDownloadWallpaper.setVisibility(View.VISIBLE);
    }
}
