/*
 * Performs the explorer's per-file commands: copy and cut only hand the file to AppUtils' paste
 * source with a mode and toast its name, while delete and rename first show an AlertDialog and
 * report through a ResultCallback. For a selection, the caller runs deleteFile once per file with
 * multiple true until the last one. After the first confirmation, the static deleteConfirmed flag
 * lets the following calls skip the dialog. Properties builds a size and date summary and sums
 * folder sizes recursively.
 */
package com.welrovan.win10.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.callback.ResultCallback;
import com.welrovan.win10.model.FileEntry;

import java.io.File;
import java.io.IOException;

/**
 * The file explorer's actions on one file: copy and cut (onto AppUtils' clipboard), delete,
 * rename and properties. "multiple" means more selected files follow this one.
 */
public class FileActions {
    /** Set when the user confirmed deleting several files, until the last of them is done. */
    private static boolean deleteConfirmed;

    /**
     * With multiple true the toast is skipped, so a selection of many files does not stack one
     * toast per file; the paste source is still set on every call.
     */
    public static void copyFile(boolean multiple, File file, Activity activity) {
        AppUtils.setPasteSrcFile(file, AppUtils.PASTE_MODE_COPY);
        if (!multiple) Toast.makeText(activity, activity.getString(R.string.file_copied, file.getName()), Toast.LENGTH_SHORT).show();
    }

    public static void cutFile(boolean multiple, File file, Activity activity) {
        AppUtils.setPasteSrcFile(file, AppUtils.PASTE_MODE_MOVE);
        if (!multiple) Toast.makeText(activity, activity.getString(R.string.file_cut, file.getName()), Toast.LENGTH_SHORT).show();
    }

    /** Deletes file (a folder with its content) once confirmed; one confirmation covers the rest of a selection. */
    public static void deleteFile(final boolean multiple, final File file, FileExplorerFragment fragment, final ResultCallback<Void> callback) {
        // Only an earlier confirmed delete in the same selection sets this flag, so this file goes
        // straight to deletion without a second dialog.
        if (deleteConfirmed) {
            delete(multiple, file, callback);
            return;
        }
        Activity activity = fragment.mcontext;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_title)
                .setMessage(multiple ? activity.getString(R.string.delete_items_message) : activity.getString(R.string.delete_message, file.getName()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        delete(multiple, file, callback);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void delete(boolean multiple, File file, ResultCallback<Void> callback) {
        boolean deleted = deleteRecursively(file);
        // The flag stays true only while the selection goes on and nothing has failed. The last
        // file (multiple false) or any failure clears it, so the next delete asks again. Example:
        // three files leave it true, true, then false after the third.
        deleteConfirmed = multiple && deleted;
        if (deleted) callback.onSuccess();
        else callback.onFailure(new IOException("Could not delete " + file.getAbsolutePath()));
    }

    /** Deletes file, a folder with its content; false as soon as one file cannot be deleted. */
    public static boolean deleteRecursively(File file) {
        // listFiles is null for a plain file or an unreadable folder, so only folders recurse.
        // Children go first because File.delete refuses a folder that still has entries. The first
        // failure stops the walk, and children already deleted stay gone.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteRecursively(child)) return false;
            }
        }
        return file.delete();
    }

    /** Asks for a new name; the callback hears whether the rename worked. */
    public static void rename(final File file, FileExplorerFragment fragment, final ResultCallback<Void> callback) {
        final EditText input = new EditText(fragment.mcontext);
        input.setText(file.getName());
        new AlertDialog.Builder(fragment.mcontext)
                .setTitle(R.string.rename_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are trimmed, so "  notes.txt " becomes notes.txt in
                        // the same parent folder. An empty name or an existing target fails
                        // without renameTo being called.
                        String name = input.getText().toString().trim();
                        File target = new File(file.getParentFile(), name);
                        if (!name.isEmpty() && !target.exists() && file.renameTo(target)) callback.onSuccess();
                        else callback.onFailure(new IOException("Could not rename " + file.getName() + " to " + name));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showProperties(FileEntry entry, Activity activity) {
        File file = entry.getPath();
        // sizeOf sums every file below a folder, so the size shown is the total of the content,
        // not the folder entry's own length.
        String size = Formatter.formatShortFileSize(activity, sizeOf(file));
        if (file.isDirectory()) size += " (" + AppUtils.prepareMeta(entry, activity) + ")";
        String modified = DateFormat.getMediumDateFormat(activity).format(file.lastModified()) + " "
                + DateFormat.getTimeFormat(activity).format(file.lastModified());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.properties_title)
                .setMessage(activity.getString(R.string.file_properties, file.getName(), file.getParent(), size, modified))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static long sizeOf(File file) {
        // A plain file gives its length and a folder gives the sum of its children. So an empty
        // folder is 0, and a folder holding a 100-byte file and a subfolder with a 50-byte file is
        // 150.
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }
}
