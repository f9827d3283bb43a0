/*
 * Opens the system app-details screen for the item's package from a popup, falling back to the
 * list of all apps when that screen can't be started, and dismisses the popup afterwards.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.AppItem;

class AppDetailsClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AppItem appDetail;
    final PopupWindow popupWindow;

    AppDetailsClickListener(MainActivity mainActivity, AppItem appItem, PopupWindow popupWindow) {
        this.activity = mainActivity;
        this.appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI has the form package:<name>, for example package:com.example.app.
            intent.setData(Uri.parse("package:" + this.appDetail.pkg));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Reached only when the details intent throws; it opens the general app list instead.
            this.activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
        // Runs once either of the two screens has been started.
        this.popupWindow.dismiss();
    }
}
