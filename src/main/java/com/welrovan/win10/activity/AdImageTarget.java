/*
 * Picasso hands the downloaded bitmap to this target, which puts it on the desktop cells of type
 * "AppAdIcon" and redraws the desktop.
 */
package com.welrovan.win10.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** The downloaded promotion icon becomes the icon of the desktop's "AppAdIcon" cell. */
class AdImageTarget implements Target {
    private final MainActivity mainActivity;

    AdImageTarget(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Every cell of that type gets the bitmap, not just the first.
        for (int i = 0; i < mainActivity.desktopView.mViews.size(); i++) {
            if ("AppAdIcon".equals(mainActivity.desktopView.mViews.get(i).type)) {
                mainActivity.desktopView.mViews.get(i).icon = bitmap;
            }
        }
        // Redrawing is needed because only the cell's field changed.
        mainActivity.desktopView.invalidate();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
