/*
 * After a successful zip, closes the wait dialog, has the new archive scanned, refreshes the
 * explorer listing and toasts the archive's name.
 */
package com.welrovan.win10.filetasks;

import android.widget.Toast;

import com.welrovan.win10.util.AppUtils;

import java.io.File;

class ZipSuccessNotifier implements Runnable {

    final ZipTask zipTask;

    ZipSuccessNotifier(ZipTask zipTask) {

        this.zipTask = zipTask;
    }

    /**
     * Rebuilds the archive path the same way ZipTask wrote it, so a destDir of /Docs and a name of
     * a.zip give /Docs/a.zip.
     */
    @Override
    public void run() {

        //dismiss wait dialog
        if (!zipTask.caller.mcontext.isFinishing()) {
            zipTask.waitDialog.dismiss();
        }

        //scan new file
        AppUtils.scanFiles(zipTask.caller.mcontext, new File(zipTask.destDir.getAbsolutePath() +
                "/" + zipTask.zipFileName));
        //refresh the listview
        zipTask.caller.refresh();

        //toast
        Toast.makeText(zipTask.caller.mcontext, zipTask.zipFileName + " created", Toast.LENGTH_LONG).show();
    }
}
