/*
 * Base dismiss listener for the file explorer's dialogs; the subclasses add nothing of their own.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

/**
 * Dismiss listener of the explorer fragment's dialogs: re-applies the window flags 600 ms after
 * the dialog closes.
 */
class ExplorerDismissListener implements DialogInterface.OnDismissListener {

    final FileExplorerFragment fragment;

    ExplorerDismissListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posting on drivesLayout runs MainFlagsRunnable on the UI thread after 600 ms, handing it
        // this listener and so the fragment.
        fragment.drivesLayout.postDelayed(new MainFlagsRunnable(this), 600);
    }
}
