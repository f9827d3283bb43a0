/*
 * Builds one alert dialog whose title and message depend on the rate flag, and the about message
 * carries the app's version name. Both forms share the rate button, which passes the launcher's
 * own package to ErrorDialog.openStore.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

/** About the launcher and its version, or (rate) a request to rate it; both lead to its store page. */
public class AboutDialog {
    private final Context context;
    private final boolean rate;

    public AboutDialog(Context context, boolean rate) {
        this.context = context;
        this.rate = rate;
    }

    public void showDialog() {
        // If the package lookup fails, version stays empty and the about message still shows, just
        // without a version.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(context).setTitle(rate ? R.string.rate_title : R.string.about_title)
                .setMessage(rate ? context.getString(R.string.rate_message) : context.getString(R.string.about_message, version))
                .setPositiveButton(R.string.rate, (dialog, which) -> ErrorDialog.openStore(context, context.getPackageName()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
