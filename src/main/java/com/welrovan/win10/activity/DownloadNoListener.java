package com.welrovan.win10.activity;

import android.content.DialogInterface;

class DownloadNoListener implements DialogInterface.OnClickListener {

    private final FileExplorerFragment fragment;

    DownloadNoListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
