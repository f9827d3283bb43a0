/*
 * Pastes off the UI thread. doInBackground takes the source from AppUtils and the target folder
 * from execute(), tries a rename and falls back to a recursive copy; in move mode it deletes the
 * source afterwards. Any IOException is returned rather than thrown, and onPostExecute turns a
 * null result into onSuccess and anything else into onFailure.
 */
package com.welrovan.win10.filetasks;

import android.os.AsyncTask;

import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.callback.ResultCallback;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.FileActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pastes AppUtils' file to paste into the directory passed to execute(): moved in PASTE_MODE_MOVE
 * (the mode cut and moveToBin set), copied otherwise. A move across volumes is a copy and a delete.
 */
public class MoveTask extends AsyncTask<File, Void, Throwable> {

    private final FileExplorerFragment caller;
    private final int mode;
    private final ResultCallback<Void> callback;

    public MoveTask(FileExplorerFragment caller, int mode, ResultCallback<Void> callback) {
        this.caller = caller;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(File... files) {
        File src = AppUtils.getFileToPaste();
        // The pasted item keeps its name, e.g. /a/b.txt pasted into /c becomes /c/b.txt.
        File dest = new File(files[0], src.getName());
        try {
            // Nothing is ever overwritten; an existing target ends the paste with an error.
            if (dest.exists()) {
                throw new IOException(dest.getName() + " already exists in " + files[0].getName());
            }
            // A rename is tried only in move mode; when it returns false, as it does across
            // volumes, the copy path runs.
            if (mode == AppUtils.PASTE_MODE_MOVE && src.renameTo(dest)) {
                return null;
            }
            copy(src, dest);
            // The source is deleted only after the whole copy has returned, so a failed copy never
            // loses it.
            if (mode == AppUtils.PASTE_MODE_MOVE && !FileActions.deleteRecursively(src)) {
                throw new IOException("Cannot delete " + src);
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }

    private static void copy(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            // mkdir fails if the folder already exists or its parent is missing.
            if (!dest.mkdir()) {
                throw new IOException("Cannot create " + dest);
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(dest, child.getName()));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            AppUtils.copy(in, out);
        }
    }
}
