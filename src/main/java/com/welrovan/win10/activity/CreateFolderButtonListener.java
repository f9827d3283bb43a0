/*
 * Validates and creates a folder for the explorer's new-folder dialog, and decides whether that
 * dialog closes.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

/**
 * OK of the new-folder dialog: makes the named folder in the current one and lists it again. The
 * dialog stays open on an empty or taken name.
 */
class CreateFolderButtonListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final EditText editText;
    private final AlertDialog dialog;

    CreateFolderButtonListener(FileExplorerFragment fragment, EditText editText, AlertDialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are dropped, so "  Docs " creates "Docs" and a name made only of
        // spaces counts as empty.
        String name = editText.getText().toString().trim();
        if (name.isEmpty()) {
            editText.setError("Enter folder name");
            return;
        }
        File folder = new File(fragment.currentDir, name);
        // An existing file or folder fails before mkdir is tried. mkdir also returns false when it
        // cannot create the folder, and both cases show the same error.
        if (folder.exists() || !folder.mkdir()) {
            editText.setError(name + " cannot be created here");
            return;
        }
        // Dismiss happens only on success, before refresh.
        dialog.dismiss();
        fragment.refresh();
    }
}
