/*
 * A popup row that builds a DesktopItem from the chosen app and hands it to
 * MainActivity.addShortcut.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.AppItem;

import data.model.DesktopItem;

/** Puts the app's tile on the desktop as an app icon (addShortcut refuses a label already there). */
class TileSizeClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    TileSizeClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The item has type "AppIcon" and carries the app's label, package and activity name, with
        // false and 0 as fixed trailing values; the popup closes whether or not addShortcut
        // accepts it.
        mainActivity.addShortcut(new DesktopItem(item.label, "AppIcon", item.pkg, item.info.name, false, 0));
        popupWindow.dismiss();
    }
}
