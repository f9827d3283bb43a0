/*
 * Builds a non-cancelable spinner dialog for a ZipTask on the UI thread and stores it in the
 * task's waitDialog field. The zip success and failure notifiers later dismiss it from there.
 */
package com.welrovan.win10.filetasks;

import android.app.ProgressDialog;

import com.welrovan.win10.R;

class ShowWaitDialogRunnable implements Runnable {

    final ZipTask zipTask;

    ShowWaitDialogRunnable(ZipTask zipTask) {
        this.zipTask = zipTask;
    }

    @Override
    public void run() {

            zipTask.waitDialog = new ProgressDialog(
                    new android.support.v7.view.ContextThemeWrapper(zipTask.caller.mcontext, R.style.AppCompatAlertDialogStyle));
            zipTask.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            zipTask.waitDialog.setTitle("Please Wait");
            zipTask.waitDialog.setMessage(zipTask.caller.getString(R.string.creating_please_wait));
            zipTask.waitDialog.setCancelable(false);
            // The dialog is not shown while the activity is finishing, but the dismiss listener is
            // attached in both cases.
            if (!zipTask.caller.mcontext.isFinishing())
                zipTask.waitDialog.show();

            //let the activity update its flags once the dialog is dismissed
            zipTask.waitDialog.setOnDismissListener(new WaitDialogDismissListener(this));
        }
}
