/*
 * Decides how to let the user change the default home app, by resolving the home intent and
 * comparing the winner's package with this app's.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * When another home app (or none) is the default, starts the home intent so the system asks which
 * home to use. When this app is already the default, offers to clear that default in the app's
 * system details.
 */
class DefaultLauncherHelper {
    final Activity activity;

    DefaultLauncherHelper(Activity activity) {
        this.activity = activity;
    }

    void launchHomeOrClearDefaultsDialog() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // With several home apps and no default, resolveActivity returns the system chooser, whose
        // package differs from this one, so that case also starts the home intent.
        ResolveInfo info = this.activity.getPackageManager().resolveActivity(home, 0);
        // A null result, meaning nothing resolved, is treated the same as another app being the
        // default.
        if (info == null || !this.activity.getPackageName().equals(info.activityInfo.packageName)) {
            this.activity.startActivity(home);
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage("This launcher is the default home app. Clear its defaults in the app details to choose another one.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details screen by the settings action string and a
                        // package: URI, where the user can clear its defaults.
                        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
