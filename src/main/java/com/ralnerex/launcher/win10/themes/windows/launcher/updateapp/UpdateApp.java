/*
 * Turns an AppUpdate into an alert dialog. The title is name plus version, and the message is the
 * three about lines joined by newlines. Whether the update is compulsory decides if the dialog can
 * be cancelled and if it has a "Later" button.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralnerex.launcher.win10.themes.windows.launcher.object.AppUpdate;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

/**
 * Update dialog built from the config's AppUpdate; "Update" opens the store page of its package.
 * A compulsory update can't be put off.
 */
public class UpdateApp {
    /** Nothing shows while no config has been read (null, or no package yet). */
    public static void showUpdateApp(final Activity activity, final AppUpdate appUpdate) {
        if (appUpdate == null || appUpdate.getPkg_name() == null) {
            return;
        }
        // Only exactly 1 counts as compulsory. Any other value lets the user put the update off.
        boolean compulsory = appUpdate.getCompulsory() == 1;
        // For app "X" and version "2.0" the title reads "X 2.0".
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(appUpdate.getApp_name() + " " + appUpdate.getVersion())
                .setMessage(appUpdate.getAbout1() + "\n" + appUpdate.getAbout2() + "\n" + appUpdate.getAbout3())
                .setCancelable(!compulsory)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An alert button closes the dialog when pressed, so even a compulsory
                        // dialog closes once the store is opened.
                        Utility.gotoMarket(activity, appUpdate.getPkg_name());
                    }
                });
        // A compulsory dialog has no Later button and cannot be cancelled, so Update is its only
        // way out.
        if (!compulsory) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }
}
