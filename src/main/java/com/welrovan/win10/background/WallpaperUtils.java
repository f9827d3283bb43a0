/*
 * Turns bitmaps into gallery files, temp files, Base64 text or the system wallpaper, and reads
 * bitmaps back from files. Methods that write return the path as a string, with null meaning
 * failure. The gallery save and the wallpaper call report their outcome by posting toast runnables
 * to the UI thread, so the context must be an Activity. Those runnables read the context and
 * preferences back through the package-visible fields.
 */
package com.welrovan.win10.background;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WallpaperUtils {
    private String TAG = WallpaperUtils.class.getSimpleName();
    Context context;
    WallpaperPreferences pref;

    public WallpaperUtils(Context context) {
        this.context = context;
        pref = new WallpaperPreferences(context);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT wraps the output
     * with line breaks.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);


    }


    /**
     * Method to return the screen width
     */
    public int getScreenWidth() {
        int columnWidth;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // Display.getSize is missing on very old platform versions, so the deprecated getWidth and
        // getHeight fill the point instead; only the width is returned.
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        columnWidth = point.x;
        return columnWidth;
    }

    public Bitmap loadImageFromStorage(String path) {

        File f = new File(path);
        try (FileInputStream in = new FileInputStream(f)) {
            // decodeStream gives null for data it cannot decode, so callers get null both for that
            // and for a file that cannot be opened.
            Bitmap b = BitmapFactory.decodeStream(in);
            return b;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Save the image to gallery
     *
     * @param final_bitmap Image to save
     */
    public String saveImageToGallary(Bitmap final_bitmap) {
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root,
                pref.getGalleryName());

        if (!myDir.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // stream throws and the failure toast is posted.
            myDir.mkdirs();
        }

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");

        // Names follow Wallpaper-yyyyMMddHHmmss.jpg, with one-second resolution. Two saves in the
        // same second share a name, and the second overwrites the first.
        String file_name = "Wallpaper-" + dateFormat.format(cal.getTime()) + ".jpg";
        File file = new File(myDir, file_name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            final_bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            ((Activity) context).runOnUiThread(new ShowGalleryPathToast(this));
            Log.d(TAG, "Wallpaper saved to: " + file.getAbsolutePath());
            return myDir + "/" + file_name;
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) context).runOnUiThread(new ShowSaveFailedToast(this));
        }

        return null;
    }

    public String saveToPrivateDirectory(Bitmap final_bitmap, String file_name) {

        // Writes under Android/pkg/<package>/temp on external storage, and a fixed file name means
        // each call replaces the previous file.
        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root,
                "/Android/pkg/" + context.getPackageName() + "/temp");

        boolean isReady = true;
        if (!myDir.exists()) {
            isReady = myDir.mkdirs();
        }

        // isReady is false only when the folder was missing and mkdirs failed; in that case, as on
        // a write error, null is returned and no toast is shown.
        if (isReady) {


            File file = new File(myDir, file_name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                final_bitmap.compress(Bitmap.CompressFormat.PNG,
                        100, out);
                out.close();

                Log.d(TAG, "Wallpaper saved to: " + myDir.getAbsolutePath() + "/" + file_name);
                return myDir.getAbsolutePath() + "/" + file_name;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }


        return null;
    }


    /**
     * Set the specified image as wallpaper
     *
     * @param final_bitmap Image to set as wallpaper
     */
    public void setAsWallpaper(Bitmap final_bitmap) {
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
            // setBitmap can throw, for example IOException, and any exception leads to the failure
            // toast instead of the success one.
            myWallpaperManager.setBitmap(final_bitmap);
            ((Activity) context).runOnUiThread(new ShowWallpaperSetToast(this));
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) context).runOnUiThread(new ShowWallpaperFailedToast(this));
        }
    }
}
