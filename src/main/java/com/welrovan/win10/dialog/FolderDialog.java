/*
 * Asks for a folder name and adds a DesktopItem of type AppFolderIcon with the dir_icon image,
 * using the name as both label and key. An empty or blank name adds nothing.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.dalvodor.DesktopView;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

import data.model.DesktopItem;

/** Asks for a name and puts an empty folder of that name on the desktop. */
public class FolderDialog {
    private final Context context;

    public FolderDialog(Context context, DesktopView desktopView) {
        this.context = context;
    }

    public void showDialog() {
        final EditText name = new EditText(context);
        name.setHint(R.string.folder_name);
        name.setSingleLine();
        new AlertDialog.Builder(context).setTitle(R.string.create_folder).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The name is trimmed, so input of only spaces counts as empty and " Docs " is
                    // stored as "Docs".
                    String label = name.getText().toString().trim();
                    // addShortcut refuses a label the desktop already has
                    if (!label.isEmpty()) ((MainActivity) context).addShortcut(new DesktopItem(label, "AppFolderIcon", "dir_icon", label));
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
