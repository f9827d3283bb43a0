package com.welrovan.win10.activity;

class DownloadDismissListener extends ContextHolder {

    DownloadDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}
