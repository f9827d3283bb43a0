/*
 * Gives the new-folder dialog's OK button an empty callback; the fragment argument is not stored.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

/**
 * The new-folder dialog's OK button. Once the dialog shows, CreateFolderButtonListener takes over
 * the button's clicks, so this listener is never called.
 */
class CreateFolderOkListener implements DialogInterface.OnClickListener {


    CreateFolderOkListener(FileExplorerFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
