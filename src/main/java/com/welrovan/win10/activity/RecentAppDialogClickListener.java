/*
 * Opens the recent-apps dialog with the activity's fragment and its current recent-app list, then
 * closes the popup that offered it.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.dialog.RecentAppsDialog;

class RecentAppDialogClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;
    private final PopupWindow popupWindow;

    RecentAppDialogClickListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The dialog receives the list object from mainActivity.recentAppInfo, not a copy built
        // here.
        new RecentAppsDialog(mainActivity, mainActivity.myFrag, mainActivity.recentAppInfo).showDialog();
        popupWindow.dismiss();
    }
}
