package com.welrovan.win10.activity;

import android.content.DialogInterface;

/**
 * Holds the explorer fragment for its dialogs' dismiss listeners, which re-apply the window
 * flags 600 ms after the dialog closes.
 */
class ContextHolder implements DialogInterface.OnDismissListener {

    final FileExplorerFragment activity;

    ContextHolder(FileExplorerFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.drivesLayout.postDelayed(new MainFlagsRunnable(this), 600);
    }
}
