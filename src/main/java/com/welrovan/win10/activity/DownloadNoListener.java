/*
 * No of the download dialog only dismisses it; the fragment passed in is not stored.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

class DownloadNoListener implements DialogInterface.OnClickListener {


    DownloadNoListener(FileExplorerFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
