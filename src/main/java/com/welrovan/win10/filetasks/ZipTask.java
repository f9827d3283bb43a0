package com.welrovan.win10.filetasks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.util.AppUtils;

import java.io.File;

/**
 * Zip file task extending AsyncTask
 */
public class ZipTask extends AsyncTask<File, Integer, Boolean> {

    private static final String TAG = "com.welrovan.win10.o.z";

    //fields
    FileExplorerFragment caller;
    //create a wait dialog
    ProgressDialog waitDialog;

    private String[] paths;
    String zipFileName;
    /**
     * Set from the first execute() argument. The archive is written as destDir + "/" +
     * zipFileName.
     */
    File destDir;

    public ZipTask(FileExplorerFragment caller, String[] paths, String zipFileName) {

        this.caller = caller;
        this.paths = paths;
        this.zipFileName = zipFileName;
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected Boolean doInBackground(File... files) {

        //get the destination directory, which should have been the only passed parameter
        destDir = files[0];

        //The dialog should be run on the UI thread
        caller.mcontext.runOnUiThread(new ShowWaitDialogRunnable(this));

        //return the result of the zip operation
        try {

            // The wait-dialog runnable posted above is queued on the main looper ahead of
            // onPostExecute. So waitDialog exists by the time a notifier dismisses it.
            return AppUtils.zip(paths, new File(destDir.getAbsolutePath() + "/" + zipFileName));
        } catch (Exception e) {
            // Any exception, such as an I/O error, becomes false and leads to the failure alert.
            return false;
        }
    }

    /**
     * Already on the UI thread here, so runOnUiThread runs the notifier immediately.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onPostExecute(Boolean result) {

        Log.v(TAG, "In post execute. Result of zipping was - " + result);
        //if successful, we can call refresh

        if (result)
            caller.mcontext.runOnUiThread(new ZipSuccessNotifier(this));
        else
            caller.mcontext.runOnUiThread(new ZipFailureNotifier(this));
    }
}
