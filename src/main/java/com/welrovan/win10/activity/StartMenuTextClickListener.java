/*
 * A click on the bound view makes the activity show or hide the start menu text.
 */
package com.welrovan.win10.activity;

import android.view.View;

class StartMenuTextClickListener implements View.OnClickListener {
    private final NotificationPanel notificationPanel;

    StartMenuTextClickListener(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public void onClick(View v) {
        // The decision to show or hide is made inside the activity's method.
        notificationPanel.mainActivity.showHideStartMenuText();
    }
}
