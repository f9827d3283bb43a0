/*
 * Runs on the UI thread after a failed extraction, closing UnzipTask's wait dialog and reporting
 * the error in an alert.
 */
package com.welrovan.win10.filetasks;

import android.app.AlertDialog;

import com.welrovan.win10.R;

/** After a failed unzip: closes the wait dialog and shows an error alert. */
class UnzipFailureNotifier implements Runnable {

    final UnzipTask unzipTask;

    UnzipFailureNotifier(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        // Dismisses only while the activity is alive; the alert below is built either way.
        if (!unzipTask.caller.mcontext.isFinishing()) {
            unzipTask.waitDialog.dismiss();
        }
        // The alert has no buttons, so back or a tap outside closes it.
        new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(unzipTask.caller.mcontext, R.style.AppCompatAlertDialogStyle))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(unzipTask.caller.getString(R.string.error))
                .setMessage(unzipTask.caller.getString(R.string.file_extraction_error)).show();
    }
}
