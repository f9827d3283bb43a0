/*
 * Reacts to package add and remove broadcasts for MainActivity. A real removal clears the app from
 * the desktop table and the recent-apps table. Installing the promoted app disables ads and starts
 * the alarm. Every broadcast ends with a fresh app list load.
 */
package com.welrovan.win10.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.db.AdsItem;

/**
 * An installed or removed app reloads the app list; a removed one (not an update) also leaves
 * the desktop and the recent apps, as after the uninstall result 1243. The install of the promoted
 * app that the store was opened for turns ads off for the promotion's days.
 */
class AppInstallUninstallReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    AppInstallUninstallReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING is true while an app is being updated, so an update keeps its desktop
        // cell and recent entry.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // The data URI looks like "package:a.b", and its scheme-specific part is the package
            // name "a.b".
            String pkg = intent.getData().getSchemeSpecificPart();
            AdsItem.deleteItemByPkg(pkg);
            mainActivity.desktopView.refreshAppGrid();
            mainActivity.recentAppPackageDAO.deleteItemByPkg(pkg);
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && intent.getData().getSchemeSpecificPart().equals(mainActivity.promotionAppPkg)) {
            // The flag is written before the alarm starts.
            mainActivity.editor.putBoolean("isAdEnabled", false).apply();
            mainActivity.startAlarm();
        }
        // This runs for every broadcast, so added apps also appear in the list.
        mainActivity.loadApps(null);
    }
}
