/*
 * Loads a wallpaper drawable by resource id, converts it to MainActivity.bmp, and sets it as the
 * device wallpaper. On KitKat and later, when blur is turned on, BlurWallpaperRunnable reloads the
 * wallpaper 500 ms later for the blurred view. Any exception or OutOfMemoryError is caught and
 * printed, so a failed load leaves the wallpaper as it was.
 */
package com.welrovan.win10.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;

class WallpaperLoadRunnable implements Runnable {
    final MainActivity mainActivity;
    /**
     * A drawable resource id, resolved through mainActivity.resources.
     */
    final int wallpaper;

    WallpaperLoadRunnable(MainActivity mainActivity, int wallpaper) {
        this.mainActivity = mainActivity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        try {
            Drawable d;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The drawable is requested at high density, whatever the density of the device.
                d = mainActivity.resources.getDrawableForDensity(wallpaper, DisplayMetrics.DENSITY_HIGH);
            } else {
                d = mainActivity.resources.getDrawable(wallpaper);

            }
            // Posts the old bitmap's recycle to the UI thread, where the view that shows it lives.
            // runOnUiThread runs it at once if this is already the UI thread.
            mainActivity.runOnUiThread(new BitmapRecycleRunnable(this));
            mainActivity.bmp = AppUtils.drawableToBmp(mainActivity, d, -1);

            // A null result from the conversion skips setting the wallpaper.
            if (mainActivity.bmp != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppUtils.setMobWallpaper(mainActivity, mainActivity.bmp);
                    if (PreferenceUtils.getBlurEnabled(mainActivity)) {
                        // The blur runnable reloads the wallpaper itself rather than reusing this
                        // bitmap.
                        mainActivity.findViewById(R.id.subsampling_imageview).postDelayed(new BlurWallpaperRunnable(this), 500);
                    }
                } else {
                    AppUtils.setMobWallpaper(mainActivity, mainActivity.bmp);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }
}
