/*
 * Shows the recycle bin's path, the number of entries directly inside it, and the total size of
 * everything beneath it, which the recursive size helper adds up.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.util.AppUtils;

import java.io.File;

/** Recycle Bin properties: its folder, how many items it holds and their size. */
public class ItemPropertiesDialog {
    private final Context context;

    public ItemPropertiesDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        File bin = AppUtils.getRecyceBin();
        File[] files = bin.listFiles();
        // listFiles returns null for a missing or unreadable folder, which is counted as zero
        // entries.
        int count = files == null ? 0 : files.length;
        new AlertDialog.Builder(context).setTitle(R.string.i4)
                .setMessage(context.getString(R.string.recycle_bin_properties, bin.getPath(), count, Formatter.formatFileSize(context, size(bin))))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Recurses into folders and adds up file lengths; a plain file, where listFiles is null,
     * returns its own length. For example, a folder with a 2 KB file and a 3 KB file gives 5 KB.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += size(f);
        return size;
    }
}
