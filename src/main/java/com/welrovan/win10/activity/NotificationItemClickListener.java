/*
 * Handles a tap on a notification panel row. It fires the entry's pending intent if there is one,
 * then clears the matching system notification, removes the entry from MainActivity's
 * notificationList and refreshes the adapter.
 */
package com.welrovan.win10.activity;

import android.app.PendingIntent;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.util.AppUtils;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationPanel panel;

    NotificationItemClickListener(NotificationPanel notificationPanel) {
        this.panel = notificationPanel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // An out-of-range position throws here and is printed by the outer catch, so nothing
            // is removed.
            if (this.panel.mainActivity.notificationList.get(position).pendingIntent != null) {
                try {
                    this.panel.mainActivity.notificationList.get(position).pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    // its app canceled it: the entry is cleared all the same
                }
            }
            if (position < this.panel.mainActivity.notificationList.size()) {
                // The id is read before the entry is removed from the list. Removing first would
                // shift the next entry into this index, and its notification would be cleared
                // instead.
                AppUtils.clearSystemNotification(this.panel.mainActivity, this.panel.mainActivity.notificationList.get(position).id);
                this.panel.mainActivity.notificationList.remove(position);
                this.panel.mainActivity.notificationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
