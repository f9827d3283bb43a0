/*
 * The companion row to RemoveFolderAppClickListener in the folder app popup; it changes no stored
 * data and no views.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.AppLaunchInfo;

/** The folder app popup's other row: closes the popup, leaving the app where it is. */
class RemoveFolderAppCancelListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    RemoveFolderAppCancelListener(MainActivity mainActivity, AppLaunchInfo attributes, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dismissing runs the popup's dismiss listener, if one is set, just as the remove row
        // does.
        popupWindow.dismiss();
    }
}
