/*
 * Saves a chosen folder icon. The grid position becomes both folderIconIndex and the name at that
 * index of R.array.folder_icons, then the desktop grid is redrawn.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.R;

import java.util.List;

import data.db.AdsItem;
import data.model.DesktopItem;

/** A picked icon of the "Change Icon" grid becomes the desktop folder's icon. */
class FolderIconItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity mainActivity;
    private final DesktopItem item;
    private final AlertDialog alert;

    FolderIconItemClickListener(MainActivity mainActivity, DesktopItem item, AlertDialog alert) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first stored row with the folder's label in the "Desktop" section changes; with
        // no match nothing is saved.
        List<AdsItem> folders = AdsItem.getItemByLabel(item.label, "Desktop");
        if (folders.size() > 0) {
            folders.get(0).folderIconIndex = position;
            folders.get(0).resIdName = mainActivity.getResources().getStringArray(R.array.folder_icons)[position];
            folders.get(0).save();
        }
        // Refresh and dismiss run even when nothing was saved.
        mainActivity.desktopView.refreshAppGrid();
        alert.dismiss();
    }
}
