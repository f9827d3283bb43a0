/*
 * Lists recent entries by name. A tap either shows the hidden file explorer fragment again or
 * launches the entry through MainActivity.onItemClickListener, using an AppLaunchInfo built from
 * the stored row.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.model.AppLaunchInfo;

import java.util.List;

/** The recent apps as a list: an app opens again, the file manager comes back where it was. */
public class RecentAppsDialog {
    private final MainActivity activity;
    private final FileExplorerFragment fragment;
    private final List<RecentAppInfo> apps;

    public RecentAppsDialog(MainActivity activity, FileExplorerFragment fragment, List<RecentAppInfo> apps) {
        this.activity = activity;
        this.fragment = fragment;
        this.apps = apps;
    }

    public void showDialog() {
        String[] names = new String[apps.size()];
        // names keeps the order of apps, so the tapped index which picks the matching row.
        for (int i = 0; i < names.length; i++) names[i] = apps.get(i).name;
        new AlertDialog.Builder(activity).setTitle(R.string.recent_apps).setItems(names, (dialog, which) -> {
            RecentAppInfo app = apps.get(which);
            // A place (not an app) only reshows the fragment when a fragment exists and its layout
            // is hidden. In every other case, apps included, the entry is launched again.
            if (!app.isApp && fragment != null && activity.fragment_layout.getVisibility() != View.VISIBLE) {
                activity.showHideFragment();
            } else {
                activity.onItemClickListener(new AppLaunchInfo(app.name, app.isApp, app.pkg, app.infoName, false), "");
            }
        }).show();
    }
}
