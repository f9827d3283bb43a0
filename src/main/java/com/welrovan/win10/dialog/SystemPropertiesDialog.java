/*
 * Collects the device maker and model, the Android release, total RAM, and external storage free
 * and total space, and formats them into one message.
 */
package com.welrovan.win10.dialog;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

/** "This PC" properties: the device, its Android version, memory and storage. */
public class SystemPropertiesDialog {
    private final Context context;

    public SystemPropertiesDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // getMemoryInfo fills in the object passed to it, and totalMem is the device's total RAM
        // in bytes.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // StatFs reads the external storage root. Its byte counts are turned into readable units
        // by Formatter.formatFileSize.
        StatFs storage = new StatFs(Environment.getExternalStorageDirectory().getPath());
        new AlertDialog.Builder(context).setTitle(R.string.i4)
                .setMessage(context.getString(R.string.system_properties, Build.MANUFACTURER + " " + Build.MODEL,
                        Build.VERSION.RELEASE, Formatter.formatFileSize(context, memory.totalMem),
                        Formatter.formatFileSize(context, storage.getAvailableBytes()), Formatter.formatFileSize(context, storage.getTotalBytes())))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
