/*
 * Runs on a worker thread and queries every launcher activity. It builds one AppItem per activity
 * and marks and filters hidden ones. The UI-thread part then replaces MainActivity's lists, sorts
 * the start menu list, and either builds the views on the first load or just notifies the adapter.
 * isThreadWorking is cleared at the very end, after the lists are in place.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welrovan.win10.dao.HiddenApp;
import com.welrovan.win10.model.AppItem;

import java.util.ArrayList;

/**
 * Loads every launcher activity off the UI thread; hidden apps are left out unless they are to be
 * shown (then marked). On the UI thread the start menu list is filled; the first load also builds
 * the list view and the desktop.
 */
class AppLoader implements Runnable {
    private final MainActivity mainActivity;

    AppLoader(MainActivity mainActivity, Boolean checkID) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        PackageManager pm = mainActivity.getPackageManager();
        final ArrayList<AppItem> loaded = new ArrayList<>();
        // MAIN plus LAUNCHER returns one entry per launchable activity, so one package can give
        // several items.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppItem item = new AppItem();
            item.label = info.loadLabel(pm).toString();
            item.pkg = info.activityInfo.packageName;
            item.info = info.activityInfo;
            for (HiddenApp hidden : mainActivity.hiddenApps) {
                // Hidden apps are matched by label, not package. Any one matching entry marks the
                // item, and two apps with the same label are hidden together.
                item.isHidden |= hidden.name.equals(item.label);
            }
            // With isShowHiddenApp on, hidden items stay in the list and keep isHidden, so they
            // can be shown marked.
            if (!item.isHidden || mainActivity.isShowHiddenApp) {
                loaded.add(item);
            }
        }
        // Lists and views are changed only on the UI thread, where the adapter reads them.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.allApps = loaded;
                // apps is a copy, so changes to apps leave allApps holding the full load.
                mainActivity.apps = new ArrayList<>(loaded);
                mainActivity.appList.clear();
                // The list is cleared and refilled in place, because the adapter holds this same
                // list object.
                mainActivity.appList.addAll(mainActivity.sortAppsAlphabetically(mainActivity.apps, false));
                // A null adapter means this is the first load, so the list view and desktop are
                // built once here.
                if (mainActivity.sectionedAppListAdapter == null) {
                    mainActivity.loadListView();
                    mainActivity.arrangeDesktopItemsList();
                } else {
                    mainActivity.sectionedAppListAdapter.notifyDataSetChanged();
                }
                // The flag is cleared last, only after the lists and views are updated.
                mainActivity.isThreadWorking = false;
            }
        });
    }
}
