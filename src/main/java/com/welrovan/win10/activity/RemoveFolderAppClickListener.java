/*
 * Deletes the app's stored AdsItem rows from folders, closes the folder dialog, refreshes the
 * desktop grid, then closes the popup.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.AppLaunchInfo;

import data.db.AdsItem;
import data.db.Record;

/** "Remove App" on an app inside an open folder: the app leaves the folder, which closes. */
class RemoveFolderAppClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppLaunchInfo attributes;
    private final AlertDialog openedFolder;
    private final PopupWindow popupWindow;

    RemoveFolderAppClickListener(MainActivity mainActivity, AppLaunchInfo attributes, AlertDialog openedFolder, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.attributes = attributes;
        this.openedFolder = openedFolder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Matches on label and package but skips rows whose parentFolder is "Desktop", so the
        // app's own desktop icon stays; a copy of the same app in any other folder is removed too.
        Record.deleteWhere(AdsItem.class, "label=? AND pkg=? AND parentFolder<>?", attributes.name, attributes.pkg, "Desktop");
        // The open folder is closed rather than redrawn, and the desktop grid is then refreshed to
        // show the deletion.
        openedFolder.dismiss();
        mainActivity.desktopView.refreshAppGrid();
        popupWindow.dismiss();
    }
}
