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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Fires the entry's pending intent if it has one. Then it clears the system notification
        // by id and drops the row, so the list and the adapter stay in step.
        try {
            if (this.panel.activity.notificationList.get(i).pendingIntent != null) {
                try {
                    this.panel.activity.notificationList.get(i).pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    // its app canceled it: the entry is cleared all the same
                }
            }
            if (i < this.panel.activity.notificationList.size()) {
                AppUtils.clearSystemNotification(this.panel.activity, this.panel.activity.notificationList.get(i).id);
                this.panel.activity.notificationList.remove(i);
                this.panel.activity.notificationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the list is left as it was at that point.
            e.printStackTrace();
        }
    }
}
