/*
 * Runs MainActivity.fileExplorerClick when the SuccessCallback fires, so the explorer opens only
 * after that step succeeds.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.callback.SuccessCallback;

/** After the user name is entered: opens the file explorer. */
class FileExplorerCallback implements SuccessCallback {
    private final MainActivity mainActivity;

    FileExplorerCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess() {
        mainActivity.fileExplorerClick();
    }
}
