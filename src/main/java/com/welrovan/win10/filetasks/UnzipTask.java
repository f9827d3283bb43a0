package com.welrovan.win10.filetasks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.util.AppUtils;

import java.io.File;

/**
 * Unzips one archive into the directory passed to execute(). Results are reported through the
 * caller's activity on its UI thread.
 */
public class UnzipTask extends AsyncTask<File, Integer, Boolean> {

    private static final String TAG = "com.welrovan.win10.o.u";

    //fields
    FileExplorerFragment caller;
    ProgressDialog waitDialog;

    private File unzipFile;
    /**
     * Set in doInBackground from the first execute() argument. Any further arguments are ignored.
     */
    File destDir;

    public UnzipTask(FileExplorerFragment caller, File file) {

        this.caller = caller;
        unzipFile = file;
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected Boolean doInBackground(File... files) {

        //get the destination directory, which should have been the only passed parameter
        destDir = files[0];

        //The dialog should be run on the UI thread
        caller.mcontext.runOnUiThread(new UnzipDialogRunnable(this));

        //return the result of the unzip operation
        try {

            // Any exception from the unzip is reported as false, so the failure notifier runs
            // instead of the success one.
            return AppUtils.unzip(unzipFile, destDir);
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onPostExecute(Boolean result) {

        Log.v(TAG,"In post execute. Result of zipping was - " + result);
        //if successful, we can call refresh

        if(result)
            caller.mcontext.runOnUiThread(new UnzipSuccessNotifier(this));
        else
            caller.mcontext.runOnUiThread(new UnzipFailureNotifier(this));
    }


}
