/*
 * Closes the start menu, action center, hidden-icons tray, contacts and Cortana panels on a click,
 * then toggles the calendar panel.
 */
package com.welrovan.win10.activity;

import android.view.View;

class CalendarToggleClickListener implements View.OnClickListener {

    private final NotificationPanel notificationPanel;

    CalendarToggleClickListener(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public void onClick(View v) {
        if (notificationPanel.mainActivity.startMenu.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.hideMenu();
        }
        if (notificationPanel.mainActivity.ll_action_center.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.hideActionCenterMenu();
        }
        if (notificationPanel.mainActivity.ll_hidden_icons.getVisibility() == View.VISIBLE) {
            notificationPanel.mainActivity.ll_hidden_icons.setVisibility(View.GONE);
        }

        notificationPanel.mainActivity.hideContacts();

        notificationPanel.mainActivity.hideCortana();
        // Only GONE counts as closed here, so a calendar that is VISIBLE or INVISIBLE is hidden
        // rather than shown.
        if (notificationPanel.mainActivity.ll_hidden_calendar.getVisibility() == View.GONE) {
            notificationPanel.mainActivity.showCalendar();
        } else {
            notificationPanel.mainActivity.hideCalendar();
        }

    }
}
