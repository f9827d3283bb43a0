/*
 * Starts the first paste of the selection as a MoveTask aimed at the fragment's current folder.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

import com.welrovan.win10.filetasks.MoveTask;
import com.welrovan.win10.util.AppUtils;

/** OK of the paste dialog: pastes the clipboard file into the current folder. */
class PasteOkListener implements DialogInterface.OnClickListener {

    private final FileExplorerFragment fragment;

    PasteOkListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The mode comes from AppUtils and the target from currentDir, both read at click time;
        // callbackPaste is passed on as the task's callback.
        new MoveTask(fragment, AppUtils.getPasteMode(), fragment.callbackPaste).execute(fragment.currentDir);
    }
}
