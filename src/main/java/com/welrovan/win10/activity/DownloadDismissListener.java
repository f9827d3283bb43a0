/*
 * Gives the download dialog ExplorerDismissListener's delayed window-flag reset, unchanged.
 */
package com.welrovan.win10.activity;

class DownloadDismissListener extends ExplorerDismissListener {

    DownloadDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}
