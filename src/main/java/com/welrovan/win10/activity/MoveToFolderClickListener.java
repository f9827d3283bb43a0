/*
 * Popup action that lets the user pick a desktop folder for an app. It collects the labels of the
 * folder rows stored under Desktop, shows them in a list dialog, and on a pick moves or adds the
 * app there, then refreshes the desktop grid.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;

/**
 * Moves the app into a folder picked from the desktop's folders, as dropping it on the folder
 * does: its desktop icon goes in, or a new icon when it has none on the desktop.
 */
class MoveToFolderClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    MoveToFolderClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Closed before anything else, so the popup is gone even when no folder exists and the
        // method returns early.
        popupWindow.dismiss();
        final List<String> folders = new ArrayList<>();
        // Rows are read in ascending order and filtered to type AppFolderIcon; the dialog lists
        // the labels in this same order, so which indexes straight into folders.
        for (AdsItem row : AdsItem.getAll("Desktop", "ASC")) {
            if ("AppFolderIcon".equals(row.type)) folders.add(row.label);
        }
        // With no folder on the desktop, a toast explains why nothing opens.
        if (folders.isEmpty()) {
            Toast.makeText(mainActivity, R.string.no_desktop_folder, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(mainActivity).setTitle(R.string.move_to_folder)
                .setItems(folders.toArray(new String[0]), (d, which) -> {
                    // Folders are matched by label, so two folders sharing a label both appear and
                    // either choice targets that label. A false result from moveToFolder leads to
                    // a new AppIcon item built from the app's label, package and item.info.name,
                    // added directly into the chosen folder.
                    if (!ItemRepository.moveToFolder(item.label, "Desktop", folders.get(which))) {
                        ItemRepository.addItems(Collections.singletonList(new DesktopItem(item.label, "AppIcon", item.pkg, item.info.name, false, 0)), folders.get(which));
                    }
                    // Refreshed on both paths, so the grid shows either the icon gone from the
                    // desktop or the folder's changed content.
                    mainActivity.desktopView.refreshAppGrid();
                }).show();
    }
}
