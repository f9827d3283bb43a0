/*
 * Toggles the start menu on click after closing the other panels. When the action center was open,
 * the menu opens 250 ms later so the two do not show together.
 */
package com.welrovan.win10.activity;

import android.graphics.Color;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

class StartMenuToggleClickListener implements View.OnClickListener {

    final NotificationPanel notificationPanel;

    StartMenuToggleClickListener(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public void onClick(View v) {
        int hideActionCenterDelay = 0;
        if (notificationPanel.mainActivity.ll_action_center.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.hideActionCenterMenu();
            // The 250 ms delay is used only when the action center was open; otherwise it stays 0.
            hideActionCenterDelay = 250;
        }
        if (notificationPanel.mainActivity.ll_hidden_icons.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.ll_hidden_icons.setVisibility(View.GONE);
        }
        if (notificationPanel.mainActivity.ll_hidden_calendar.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.hideCalendar();
        }
        notificationPanel.mainActivity.hideCortana();
        notificationPanel.mainActivity.hideContacts();

        // Only GONE counts as closed, so a menu that is INVISIBLE is hidden again.
        if (notificationPanel.mainActivity.startMenu.getVisibility() == View.GONE) {
            // With a delay of 0 the menu opens almost at once, and with 250 it opens after the
            // action center has closed.
            new ShowMenuCountDownTimer(this, hideActionCenterDelay, 100).start();

            // The background is cleared at once, not when the menu appears.
            notificationPanel.mainActivity.findViewById(R.id.transparent_view).setBackgroundColor(Color.TRANSPARENT);
        } else {
            notificationPanel.mainActivity.hideMenu();
        }
    }
}
