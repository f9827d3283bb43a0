/*
 * When the start menu is open, a click on the bound view closes it.
 */
package com.welrovan.win10.activity;

import android.view.View;

class HideStartMenuClickListener implements View.OnClickListener {

    private final NotificationPanel notificationPanel;

    HideStartMenuClickListener(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public void onClick(View v) {
        // A menu that is already GONE or INVISIBLE is left as it is.
        if (notificationPanel.mainActivity.startMenu.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.hideMenu();
        }
    }
}
