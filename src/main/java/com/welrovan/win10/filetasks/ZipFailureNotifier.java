/*
 * Runs on the UI thread after a failed zip. It closes the wait dialog opened by
 * ShowWaitDialogRunnable and shows an error alert built from string resources.
 */
package com.welrovan.win10.filetasks;

import android.app.AlertDialog;

import com.welrovan.win10.R;

class ZipFailureNotifier implements Runnable {

    final ZipTask zipTask;

    ZipFailureNotifier(ZipTask zipTask) {

        this.zipTask = zipTask;
    }

    @Override
    public void run() {

        //dismiss wait dialog
        if (!zipTask.caller.mcontext.isFinishing()) {
            // Dismissal is skipped when the activity is finishing, yet the alert below is still
            // built and shown.
            zipTask.waitDialog.dismiss();
        }

        //notify user
        new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(zipTask.caller.mcontext, R.style.AppCompatAlertDialogStyle))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(zipTask.caller.getString(R.string.error))
                .setMessage(zipTask.caller.getString(R.string.file_creation_error)).show();
    }
}
