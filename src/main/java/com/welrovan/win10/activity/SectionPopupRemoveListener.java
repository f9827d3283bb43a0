/*
 * The Remove row of a start tile's popup; it does for tiles what UninstallClickListener does for
 * start menu apps.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.StartMenuTile;

/** "Remove" in a start tile's popup: uninstalls the tile's app (result 1243 cleans up). */
class SectionPopupRemoveListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final StartMenuTile item;
    private final PopupWindow popupWindow;

    SectionPopupRemoveListener(MainActivity mainActivity, String itemType, StartMenuTile item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The package is recorded before uninstallApp, so it is known when the uninstall result
        // comes back to MainActivity.
        mainActivity.appToBeDeletedPkg = item.pkg;
        mainActivity.uninstallApp(item.pkg);
        // The popup closes right away, whether or not the user confirms the uninstall.
        popupWindow.dismiss();
    }
}
