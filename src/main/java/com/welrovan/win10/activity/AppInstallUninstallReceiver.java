package com.welrovan.win10.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.db.AdsItem;

/**
 * An installed or removed app reloads the app list; a removed one (not an update) also leaves
 * the desktop and the recent apps, as after the uninstall result 1243.
 */
class AppInstallUninstallReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    AppInstallUninstallReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            String pkg = intent.getData().getSchemeSpecificPart();
            AdsItem.deleteItemByPkg(pkg);
            mainActivity.desktopView.refreshAppGrid();
            mainActivity.recentAppPackageDAO.deleteItemByPkg(pkg);
        }
        mainActivity.loadApps(null);
    }
}
