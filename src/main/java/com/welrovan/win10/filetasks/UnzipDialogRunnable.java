/*
 * Builds the spinner dialog on the UI thread and stores it in the task's waitDialog, where
 * UnzipSuccessNotifier and UnzipFailureNotifier later dismiss it. That dismissal calls back here
 * to run setFlags.
 */
package com.welrovan.win10.filetasks;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;

/**
 * Shows UnzipTask's wait dialog on the UI thread, as ShowWaitDialogRunnable does for ZipTask, and
 * lets the activity update its flags once the dialog is dismissed.
 */
class UnzipDialogRunnable implements Runnable, DialogInterface.OnDismissListener {

    final UnzipTask unzipTask;

    UnzipDialogRunnable(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        unzipTask.waitDialog = new ProgressDialog(
                new android.support.v7.view.ContextThemeWrapper(unzipTask.caller.mcontext, R.style.AppCompatAlertDialogStyle));
        unzipTask.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        unzipTask.waitDialog.setTitle("Please Wait");
        unzipTask.waitDialog.setMessage(unzipTask.caller.getString(R.string.extracting_please_wait));
        // Not cancelable, so it stays until one of the notifiers dismisses it.
        unzipTask.waitDialog.setCancelable(false);
        // No dialog is shown once the activity is finishing, though the dialog object is still
        // stored.
        if (!unzipTask.caller.mcontext.isFinishing())
            unzipTask.waitDialog.show();
        unzipTask.waitDialog.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // caller.mcontext must be the MainActivity for this cast.
        MainActivity.class.cast(unzipTask.caller.mcontext).setFlags();
    }
}
