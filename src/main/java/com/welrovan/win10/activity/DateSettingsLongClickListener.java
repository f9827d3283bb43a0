/*
 * Opens the system date settings screen on a long press.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class DateSettingsLongClickListener implements View.OnLongClickListener {

    private final NotificationPanel notificationPanel;

    DateSettingsLongClickListener(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            notificationPanel.mainActivity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false reports the long press as unhandled.
        return false;
    }
}
