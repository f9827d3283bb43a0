/*
 * Cancel of the new-folder dialog: hides the soft keyboard, then closes the dialog.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

class CreateFolderCancelListener implements DialogInterface.OnClickListener {

    private final FileExplorerFragment fragment;

    CreateFolderCancelListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden while the dialog's field is still on screen.
        fragment.hideSoftKeyboard();
        dialog.dismiss();
    }
}
