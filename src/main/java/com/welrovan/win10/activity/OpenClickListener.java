/*
 * Launches the notification listener settings screen by its action string, and shows a long toast
 * when that fails.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the system's notification access screen, where the launcher is allowed to read
 * notifications.
 */
class OpenClickListener implements View.OnClickListener {
    final ActivityLauncherSettings settings;

    OpenClickListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when no activity handles the action;
        // catching Exception sends any other failure to the same toast.
        try {
            this.settings.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
            Toast.makeText(this.settings, "Feature not supported", Toast.LENGTH_LONG).show();
        }
    }
}
