/*
 * The Uninstall row of the start menu app popup; SectionPopupRemoveListener does the same for
 * tiles.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.AppItem;

/** "Uninstall" on a start-menu app; result 1243 then clears it from the desktop and recents. */
class UninstallClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    UninstallClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The package is recorded before uninstallApp, so it is known when the uninstall result
        // arrives.
        mainActivity.appToBeDeletedPkg = item.pkg;
        mainActivity.uninstallApp(item.pkg);
        // The popup closes at once, without waiting for the uninstall result.
        popupWindow.dismiss();
    }
}
