/*
 * Runs on the UI thread after extraction: it dismisses the wait dialog, scans destDir, refreshes
 * the caller's list and shows a toast with the folder name.
 */
package com.welrovan.win10.filetasks;

import android.widget.Toast;

import com.welrovan.win10.util.AppUtils;

/** After a successful unzip: closes the wait dialog, scans and lists the files, and says so. */
class UnzipSuccessNotifier implements Runnable {

    final UnzipTask unzipTask;

    UnzipSuccessNotifier(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        if (!unzipTask.caller.mcontext.isFinishing()) {
            unzipTask.waitDialog.dismiss();
        }
        AppUtils.scanFiles(unzipTask.caller.mcontext, unzipTask.destDir);
        unzipTask.caller.refresh();
        // Only the last name of destDir is shown, e.g. "Extracted to photos".
        Toast.makeText(unzipTask.caller.mcontext, "Extracted to " + unzipTask.destDir.getName(), Toast.LENGTH_LONG).show();
    }
}
