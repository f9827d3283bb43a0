package com.welrovan.win10.activity;

import android.graphics.drawable.Drawable;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.win10.util.AppUtils;

/**
 * Reloads the current wallpaper into MainActivity.bmp and shows it center-cropped in
 * the blurred wallpaper view (subsampling_imageview).
 */
class BlurWallpaperRunnable implements Runnable {
    private final WallpaperLoadRunnable wallpaperLoadRunnable;

    BlurWallpaperRunnable(WallpaperLoadRunnable wallpaperLoadRunnable) {
        this.wallpaperLoadRunnable = wallpaperLoadRunnable;
    }

    @Override
    public void run() {
        // The old bitmap is recycled first so the old and new ones are not held together; the
        // view lets it go too, so it never draws a recycled bitmap when no new one comes.
        if (wallpaperLoadRunnable.mainActivity.bmp != null) {
            ((SubsamplingScaleImageView) wallpaperLoadRunnable.mainActivity.findViewById(R.id.subsampling_imageview)).recycle();
            wallpaperLoadRunnable.mainActivity.bmp.recycle();
            wallpaperLoadRunnable.mainActivity.bmp = null;
        }

        Drawable resource = AppUtils.getWallpaper(wallpaperLoadRunnable.mainActivity);
        if (resource != null) {
            wallpaperLoadRunnable.mainActivity.bmp = AppUtils.drawableToBmp(wallpaperLoadRunnable.mainActivity, resource, -1);
            SubsamplingScaleImageView mWallpaper = wallpaperLoadRunnable.mainActivity.findViewById(R.id.subsampling_imageview);
            mWallpaper.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // bmp is checked again because it may be null or already recycled.
            if (wallpaperLoadRunnable.mainActivity.bmp != null && !wallpaperLoadRunnable.mainActivity.bmp.isRecycled()) {
                mWallpaper.setImage(ImageSource.bitmap(wallpaperLoadRunnable.mainActivity.bmp));
            }
        }
    }
}
