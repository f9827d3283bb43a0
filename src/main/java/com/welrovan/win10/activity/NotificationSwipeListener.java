/*
 * Removes a notification from the main activity's list when a swipe ends, refreshes the adapter,
 * then updates the notification and start-menu icon.
 */
package com.welrovan.win10.activity;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class NotificationSwipeListener implements SwipeMenuListView.OnSwipeListener {
    final NotificationPanel panel;

    NotificationSwipeListener(NotificationPanel notificationPanel) {
        this.panel = notificationPanel;
    }

    public void onSwipeStart(int position) {
    }

    public void onSwipeEnd(int position) {
        // An out-of-range position such as -1 or size() skips removal, but the icon refresh below
        // still runs.
        if (position >= 0 && position < this.panel.mainActivity.notificationList.size()) {
            this.panel.mainActivity.notificationList.remove(position);
            this.panel.mainActivity.notificationAdapter.notifyDataSetChanged();
        }
        this.panel.mainActivity.changeNotiAndStartMenuIcon();
    }
}
