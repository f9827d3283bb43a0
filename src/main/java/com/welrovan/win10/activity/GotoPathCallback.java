/*
 * Holds the explorer fragment it was built with and, on cancel, only calls back into it; no folder
 * is navigated or reloaded.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.callback.CancelCallback;

/** A cancelled go-to-path dialog leaves the folder as it is and hides the keyboard. */
class GotoPathCallback implements CancelCallback {

    private final FileExplorerFragment fragment;

    GotoPathCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.hideSoftKeyboard();
    }
}
