/*
 * The Builder holds the activity and an optional dialog theme, and show then displays an alert
 * whose OK button opens the system details page for this package. That screen returns with
 * DEFAULT_SETTINGS_REQ_CODE, so the host's onActivityResult can recognize it by that code and
 * check the permissions again. Cancel only closes the dialog.
 */
package com.easy.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user a permission was refused for good and offers the app's system settings screen,
 * where it can still be granted.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final int themeResId;

    private AppSettingsDialog(Activity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
    }

    public void show() {
        new AlertDialog.Builder(activity, themeResId)
                .setTitle(R.string.title_settings_dialog)
                .setMessage(R.string.rationale_ask_again)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI makes the settings screen open on this app's own details
                        // page rather than the general app list.
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Stays 0 unless set, and AlertDialog.Builder then uses the activity's default dialog
         * theme.
         */
        private int themeResId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, themeResId);
        }
    }
}
