/*
 * Continues a multi-entry paste one entry at a time.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.filetasks.MoveTask;
import com.welrovan.win10.util.AppUtils;

/**
 * After each paste, takes the next selected entry (cut or copied, as the first one was) and
 * pastes it into the same folder; lists the folder again when done.
 */
class PasteResultCallback extends DeleteResultCallback {

    PasteResultCallback(FileExplorerFragment fragment) {
        super(fragment);
    }

    @Override
    void next() {
        // isCut is read again for every entry; cutTask or copyTask runs before the next MoveTask
        // is built, and that task reads the paste mode from AppUtils once more.
        if (fragment.isCut) {
            fragment.cutTask();
        } else {
            fragment.copyTask();
        }
        new MoveTask(fragment, AppUtils.getPasteMode(), this).execute(fragment.currentDir);
    }
}
