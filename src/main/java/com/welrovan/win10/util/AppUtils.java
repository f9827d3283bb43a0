/*
 * Collects the launcher's helpers along with a little static state that calls share.
 * setPasteSrcFile stores one clipboard file and mode for getFileToPaste and getPasteMode to read
 * later. CameraRequest remembers the file and Uri it hands to the camera, so getPathFromUri can
 * map that Uri back to a path. The removable-volume roots from getExternalStorageDirectories feed
 * externalMemoryAvailable and canPasteORDelete, and drawableToBmp underlies the icon helpers. zip
 * and unzip share copy, which streams through an 8 KB buffer.
 */
package com.welrovan.win10.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.media.ExifInterface;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;
import com.welrovan.win10.R;
import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.callback.CancelCallback;
import com.welrovan.win10.model.FileEntry;
import com.welrovan.win10.model.WeatherInfo;

import org.json.JSONObject;

import data.model.DesktopItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The launcher's static helpers: folders and the file explorer's clipboard, storage sizes,
 * icons and bitmaps, wallpaper, camera and gallery, network, system toggles, zip files, the
 * media scanner and the last weather read.
 */
public class AppUtils {
    /** Paste modes of the file explorer's clipboard. */
    public static final int PASTE_MODE_COPY = 0;
    public static final int PASTE_MODE_MOVE = 1;
    /** Local broadcast that asks the notification listener to remove a notification ("id"). */
    public static final String ACTION_CLEAR_NOTIFICATION = "com.welrovan.win10.CLEAR_NOTIFICATION";

    /**
     * Compared against the lower-cased file name with a leading dot, so "Photo.JPG" matches.
     */
    private static final String[] PICTURE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /**
     * Holds one file at a time; a new copy or cut replaces it, and it stays null until the first
     * call.
     */
    private static File fileToPaste;
    private static int pasteMode = PASTE_MODE_COPY;
    /**
     * Written by CameraRequest and read by getPathFromUri; only the most recent camera request is
     * remembered.
     */
    private static Uri cameraUri;
    private static File cameraFile;

    // ---- folders and the explorer's clipboard ----

    public static File getRecyceBin() {
        // Only builds the path on primary storage; the folder is not created here.
        return new File(Environment.getExternalStorageDirectory(), "Recycle Bin");
    }

    public static File getDocumentsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Documents");
    }

    public static File getDownloadsFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getPicturesFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getDcimFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /**
     * Returns true when the folder already exists or could be created. Returns false when a plain
     * file has that name or creation fails.
     */
    public static boolean mkDir(Context context, String parent, String name) {
        File dir = new File(parent, name);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void setPasteSrcFile(File file, int mode) {
        fileToPaste = file;
        pasteMode = mode;
    }

    public static File getFileToPaste() {
        return fileToPaste;
    }

    public static int getPasteMode() {
        return pasteMode;
    }

    /** A file or folder this app may not read. */
    public static boolean isProtected(File file) {
        return !file.canRead();
    }

    /** The top of a storage volume (or of the file system): going up from here leaves the tree. */
    public static boolean isRoot(File dir) {
        // A null directory or one without a parent counts as a root, so callers stop going up. A
        // child of "/storage", such as "/storage/sdcard1", is also a root.
        if (dir == null || dir.getParentFile() == null) return true;
        return dir.equals(Environment.getExternalStorageDirectory()) || dir.getParentFile().getPath().equals("/storage");
    }

    public static boolean isPicture(File file) {
        // Locale.US keeps lower-casing independent of the device language, since some languages
        // map "I" differently.
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : PICTURE_EXTENSIONS) {
            if (name.endsWith("." + extension)) return true;
        }
        return false;
    }

    public static boolean isVideo(Context context, File file) {
        // The extension is taken from the file's Uri; a name without an extension gives no type,
        // so the result is false.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.US));
        return mime != null && mime.startsWith("video/");
    }

    public static Drawable getIcon(Context context, File file) {
        // Folders come first; the ".apk" test is case-sensitive, and everything else gets the
        // generic file icon.
        int icon = file.isDirectory() ? R.drawable.ic_folder : file.getName().endsWith(".apk") ? R.drawable.ic_apk : R.drawable.ic_file;
        return ContextCompat.getDrawable(context, icon);
    }

    /** "N items" for a folder, "size · date" for a file. */
    public static String prepareMeta(FileEntry entry, Context context) {
        File file = entry.getPath();
        if (file.isDirectory()) {
            // list() returns null for an unreadable folder, which then shows as "0 items".
            String[] children = file.list();
            return (children == null ? 0 : children.length) + " items";
        }
        return Formatter.formatShortFileSize(context, file.length()) + " · "
                + DateFormat.getMediumDateFormat(context).format(file.lastModified());
    }

    /** Asks for a folder path and lists it in the explorer; cancel goes to the callback. */
    public static void gotoPath(String currentPath, final FileExplorerFragment fragment, final CancelCallback callback) {
        final EditText input = new EditText(fragment.mcontext);
        input.setText(currentPath);
        new AlertDialog.Builder(fragment.mcontext)
                .setTitle(R.string.goto_path_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an existing folder the app can read is listed; otherwise a toast is
                        // shown, and the callback is not called on OK either way.
                        File dir = new File(input.getText().toString().trim());
                        if (dir.isDirectory() && !isProtected(dir)) {
                            fragment.listContents(dir);
                        } else {
                            Toast.makeText(fragment.mcontext, R.string.goto_path_not_found, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    // ---- storage volumes and sizes ----

    /** The roots of the removable volumes (SD cards), not the primary storage. */
    public static String[] getExternalStorageDirectories(Context context) {
        List<String> roots = new ArrayList<>();
        // Entry 0 is the primary storage, so the loop starts at 1. An entry is null while its
        // volume is not mounted.
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) continue;
            String path = dirs[i].getAbsolutePath();
            // Cuts the app's own folder off the path, e.g.
            // "/storage/sdcard1/Android/data/pkg/files" becomes "/storage/sdcard1". If the marker
            // is absent, the whole path is kept.
            int end = path.indexOf("/Android/data");
            roots.add(end > 0 ? path.substring(0, end) : path);
        }
        return roots.toArray(new String[0]);
    }

    public static boolean externalMemoryAvailable(Context context) {
        return getExternalStorageDirectories(context).length > 0;
    }

    /** Files can be written in dir straight away: always on the primary storage, on an SD card only where the folder is writable. */
    public static boolean canPasteORDelete(Context context, File dir) {
        for (String root : getExternalStorageDirectories(context)) {
            // The first removable root that prefixes the path decides; paths on no removable
            // volume count as writable.
            if (dir.getAbsolutePath().startsWith(root)) return dir.canWrite();
        }
        return true;
    }

    /** Explains, then opens the system picker where the user grants the SD card (result code 21). */
    public static void grantSDCARDPermissionDialog(final Activity activity, String volumeName) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sd_card_access_title)
                .setMessage(activity.getString(R.string.sd_card_access_message, volumeName))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked tree comes back to the activity's onActivityResult under
                        // request code 21.
                        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 21);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size in long arithmetic, so sizes above 2 GB don't overflow.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getFreeInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        // Free counts only blocks available to apps, so blocks the system reserves count as used.
        return getTotalInternalMemorySize() - getFreeInternalMemorySize();
    }

    /** key: "external_memory_total_space", "external_memory_free_space" or "external_memory_used_space". */
    public static long getExternalMemoryInfo(String path, String key) {
        StatFs stat = new StatFs(path);
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        switch (key) {
            case "external_memory_total_space":
                return total;
            case "external_memory_free_space":
                return free;
            default:
                // Any key other than the two above gives used space.
                return total - free;
        }
    }

    /** Bytes as gigabytes with two decimals, e.g. "1.50" (the caller adds " GB"). */
    public static String formatSize(long size) {
        // Divides by 1024³, e.g. 1610612736 bytes gives "1.50". Locale.US keeps the decimal point
        // a dot everywhere.
        return String.format(Locale.US, "%.2f", size / (1024.0 * 1024.0 * 1024.0));
    }

    /** Stops the other apps' background processes; says how much memory that gave back, or null if not allowed. */
    public static String freeMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        try {
            am.getMemoryInfo(before);
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                // System apps and this app itself are skipped.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(app.packageName);
                }
            }
            am.getMemoryInfo(after);
        } catch (SecurityException e) {
            return null;
        }
        // Memory freed is the rise in available memory; Math.max shows 0 when other use grew
        // meanwhile.
        return Formatter.formatShortFileSize(context, Math.max(0, after.availMem - before.availMem)) + " of memory freed";
    }

    // ---- units, icons and bitmaps ----

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by density over 160 dpi, e.g. 48 dp at 480 dpi gives 144 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static ActivityInfo getActivityInfo(Context context, String pkg, String cls) {
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(pkg, cls), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null tells callers the activity is not installed, so they can fall back.
            return null;
        }
    }

    /** The drawable drawn into a bitmap sizeDp wide and high, or at its own size for -1. */
    public static Bitmap drawableToBmp(Context context, Drawable drawable, int sizeDp) {
        if (drawable == null) return null;
        // A negative size uses the drawable's own size, and a size in dp is drawn as a square.
        int width = sizeDp < 0 ? drawable.getIntrinsicWidth() : (int) convertDpToPixel(sizeDp, context);
        int height = sizeDp < 0 ? drawable.getIntrinsicHeight() : width;
        // Drawables without their own size report -1, so both sides are kept at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** The drawable as a bitmap drawable, at its own size when keepSize, else at 48 dp. */
    public static Drawable drawableToBitmap(Context context, Drawable drawable, boolean keepSize) {
        return new BitmapDrawable(context.getResources(), drawableToBmp(context, drawable, keepSize ? -1 : 48));
    }

    /** The desktop item's icon: the one drawn already, else its activity's or app's icon. */
    public static Bitmap getAppsBitmap(Context context, DesktopItem item) {
        // An icon already on the item wins, and no package lookup is made.
        if (item.icon != null) return item.icon;
        PackageManager pm = context.getPackageManager();
        Drawable icon;
        try {
            ActivityInfo info = item.infoName == null ? null : getActivityInfo(context, item.pkg, item.infoName);
            // With no activity name, or an activity that can't be found, the app's icon is used. A
            // missing app throws and gets the system's default icon.
            icon = info != null ? info.loadIcon(pm) : pm.getApplicationIcon(item.pkg);
        } catch (PackageManager.NameNotFoundException e) {
            icon = pm.getDefaultActivityIcon();
        }
        return drawableToBmp(context, icon, 48);
    }

    /** Shows the battery charge of an ACTION_BATTERY_CHANGED intent as the bar's fill. */
    public static void levels(Intent intent, ImageView imageView) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        imageView.setImageResource(R.drawable.battery_level);
        // Maps the charge onto the level range 0 to 10000, e.g. level 45 of scale 100 gives 4500.
        // A scale of 0 shows empty instead of dividing by zero.
        imageView.setImageLevel(scale > 0 ? level * 10000 / scale : 0);
    }

    /** Time since a System.currentTimeMillis() value stored as text, in minutes or else seconds. */
    public static long calculateTimeDifference(String time, boolean inMinutes) {
        // The text must be a whole number of milliseconds; anything else throws
        // NumberFormatException. Results are truncated, e.g. 119 s gives 1 minute.
        long elapsed = System.currentTimeMillis() - Long.parseLong(time);
        return inMinutes ? TimeUnit.MILLISECONDS.toMinutes(elapsed) : TimeUnit.MILLISECONDS.toSeconds(elapsed);
    }

    /** The icon pack (theme) package in use, or null. */
    public static String getPkgName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_pkg_name", null);
    }

    public static void setPkgName(Context context, String pkgName) {
        // apply writes in the background, but getPkgName sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_pkg_name", pkgName).apply();
    }

    // ---- wallpaper, camera and gallery ----

    public static Drawable getWallpaper(Context context) {
        try {
            // Returns null when the system refuses access to the wallpaper.
            return WallpaperManager.getInstance(context).getDrawable();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static void setMobWallpaper(Context context, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException | SecurityException e) {
            // A failure is only logged; the caller is not told.
            e.printStackTrace();
        }
    }

    /** A new file in Pictures for the camera to write to, as a content Uri of the app's FileProvider. */
    public static Uri CameraRequest(Context context) {
        File dir = getPicturesFolder();
        dir.mkdirs();
        // The current time in the name keeps each capture in its own file.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the one the app's FileProvider is declared under, or
        // getUriForFile throws.
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        return cameraUri;
    }

    /** Keeps the current orientation while the camera is open. */
    public static void lockOrientation(Activity activity) {
        // Reverse orientations are treated as their normal counterparts.
        activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /** The file path of a picked or captured image, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The camera's FileProvider Uri is not in the media database, so it is mapped back to the
        // remembered file.
        if (uri.equals(cameraUri)) return cameraFile.getAbsolutePath();
        // Other content Uris are looked up through the media DATA column; an empty result gives
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed in every case, including when reading it fails.
            cursor.close();
        }
    }

    /** The image at path, upright by its EXIF orientation, shrunk to about the screen unless fullSize. */
    public static Bitmap ifRotationRequired(String path, boolean fullSize, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image's size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int longest = Math.max(screen.widthPixels, screen.heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image would still cover the screen's longest
        // side. Example: a 4000 px image on a 1920 px screen gives 2, because 4000/2 = 2000 ≥ 1920
        // but 4000/4 < 1920, so it decodes at 2000 px.
        while (!fullSize && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= longest) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file gives null before any rotation is tried.
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            // Only plain rotations are handled; mirrored orientations and unreadable EXIF data
            // leave the image as decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The rotated bitmap is a new copy, so the original's memory is released right away.
        bitmap.recycle();
        return rotated;
    }

    /** Tells the media scanner about a file, or each file under a folder. */
    public static void scanFiles(Context context, File file) {
        List<String> paths = new ArrayList<>();
        collectFiles(file, paths);
        // No MIME types and no callback are passed; the scanner works out the types itself.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }

    private static void collectFiles(File file, List<String> paths) {
        File[] children = file.listFiles();
        // listFiles is null for plain files and unreadable folders, which are added as paths; an
        // empty folder adds nothing.
        if (children == null) {
            paths.add(file.getAbsolutePath());
        } else {
            for (File child : children) collectFiles(child, paths);
        }
    }

    // ---- permissions, network and system toggles ----

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Every permission must be granted; an empty array gives true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean checkSystemWritePermission(Context context) {
        // Before API 23 this permission is granted at install.
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    /** Opens the system screen where the app may be allowed to change system settings. */
    public static void openAndroidPermissionsMenu(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public static boolean checkNotificationEnabled(Context context) {
        // True once the user has granted notification access to this app's listener.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Asks the app's notification listener to remove the notification with this id. */
    public static void clearSystemNotification(Context context, int id) {
        // Reaches NotificationService's clearReceiver only while that service is running.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CLEAR_NOTIFICATION).putExtra("id", id));
    }

    public static boolean isOnline(Context context) {
        return Utility.isConnected(context);
    }

    public static boolean isTelephonyEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when a SIM is present and unlocked.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isDataOn(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a live mobile data connection counts; connecting or suspended gives false.
        return tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED;
    }

    /** Whether the Wi-Fi hotspot is on (the platform keeps that call hidden). */
    public static boolean isHotspotOn(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // Any failure of the reflective call, including a missing method, gives false.
            return (Boolean) wm.getClass().getMethod("isWifiApEnabled").invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }

    /** Switches Wi-Fi over; when the system won't, opens its Wi-Fi settings. A tile is repainted on or off. */
    public static void wifiOnOff(Activity activity, View view, boolean isTile) {
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Toggles to the opposite of the current state.
        boolean enable = !wm.isWifiEnabled();
        // When the system refuses the change, the user is sent to the Wi-Fi settings and the tile
        // is left as it is.
        if (!wm.setWifiEnabled(enable)) {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            return;
        }
        if (isTile) {
            view.setBackgroundColor(enable ? Color.parseColor(PreferenceUtils.getActionCenterButtonColor(activity)) : Color.TRANSPARENT);
        }
    }

    /** Apps can't switch airplane mode themselves: opens its system setting. */
    public static void airplaneMode(Context context) {
        // NEW_TASK is required because context may not be an activity.
        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void bluetoothOnOff(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device has no Bluetooth when the adapter is null.
        if (adapter == null) return;
        if (adapter.isEnabled()) adapter.disable();
        else adapter.enable();
    }

    public static boolean isRotationOn(Context context) {
        // A missing setting reads as 0, so rotation counts as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        // Needs the grant that checkSystemWritePermission reports; without it, putInt throws
        // SecurityException.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    public static RetryPolicy getRequestRetryPolicy() {
        // Allows 15 s for the first attempt, then uses Volley's default retry count and backoff.
        return new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * The last weather read: the weather service's answer (JSON) stored under "weather_info" in
     * the default preferences. Null when there is none or it can't be read.
     */
    public static WeatherInfo RetriveWeatherInfo(Context context) {
        String answer = PreferenceManager.getDefaultSharedPreferences(context).getString("weather_info", null);
        if (answer == null) return null;
        try {
            JSONObject o = new JSONObject(answer);
            // Only the first "weather" element is used; a missing array throws and gives null.
            JSONObject weather = o.getJSONArray("weather").getJSONObject(0);
            // "main.temp" is required, while "name", "main" and "icon" become "" when missing.
            return new WeatherInfo(o.getJSONObject("main").getString("temp"), o.optString("name"),
                    weather.optString("main"), weather.optString("icon"));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- zip ----

    /** Writes the files and folders at paths into the zip file dest, folders with their content. */
    public static boolean zip(String[] paths, File dest) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
        try {
            // Each path goes in at the top level under its own name, with folders keeping their
            // structure below it.
            for (String path : paths) {
                File file = new File(path);
                addToZip(out, file, file.getName());
            }
        } finally {
            // The stream is closed even when adding a file throws, and the exception then reaches
            // the caller.
            out.close();
        }
        return true;
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (file.isDirectory() && children != null) {
            // Folder entries end with "/" and are written even when empty, so empty folders
            // survive a round trip.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            // Entry names always use "/", e.g. "Docs/a.txt", whatever the platform separator.
            for (File child : children) addToZip(out, child, name + "/" + child.getName());
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /** Extracts the zip file into destDir; an entry that would land outside destDir fails it. */
    public static boolean unzip(File zip, File destDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            // The trailing separator stops a sibling such as "/out2" from passing the prefix test
            // for "/out".
            String root = destDir.getCanonicalPath() + File.separator;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(destDir, entry.getName());
                // Names like "../a.txt" resolve outside destDir and stop the whole extraction with
                // an IOException.
                if (!target.getCanonicalPath().startsWith(root)) throw new IOException("Entry outside the folder: " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because a zip need not contain entries for them.
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    // Reading the zip stream returns -1 at the end of the current entry, so only
                    // this entry's bytes are copied.
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
        return true;
    }

    /**
     * Copies until end of stream in 8 KB chunks and closes neither stream; the caller owns both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
