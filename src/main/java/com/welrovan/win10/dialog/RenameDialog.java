/*
 * Renames a desktop entry in the AdsItem store, moves the items whose parentFolder was the old
 * name under the new one, and then refreshes the desktop.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvodor.DesktopView;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;

import data.db.AdsItem;

/** Renames a desktop folder; the items inside follow it to the new name. */
public class RenameDialog {
    private final Context context;
    private final String label;
    private final DesktopView desktopView;

    public RenameDialog(Context context, String label, DesktopView desktopView) {
        this.context = context;
        this.label = label;
        this.desktopView = desktopView;
    }

    public void showDialog() {
        final EditText name = new EditText(context);
        name.setText(label);
        name.setSingleLine();
        new AlertDialog.Builder(context).setTitle(R.string.i31).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> rename(name.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private void rename(String newLabel) {
        // A blank name or the current name does nothing.
        if (newLabel.isEmpty() || newLabel.equals(label)) return;
        // A name that another Desktop item already has is refused, and nothing changes.
        if (AdsItem.getItemByLabel(newLabel, "Desktop").size() > 0) {
            Toast.makeText(context, R.string.name_taken, Toast.LENGTH_SHORT).show();
            return;
        }
        for (AdsItem row : AdsItem.getItemByLabel(label, "Desktop")) {
            row.label = newLabel;
            row.save();
        }
        // Rows that getAll returns for the old label have their parentFolder replaced with the new
        // name, and each row is saved on its own.
        for (AdsItem row : AdsItem.getAll(label, "ASC")) {
            row.parentFolder = newLabel;
            row.save();
        }
        desktopView.refreshAppGrid();
    }
}
