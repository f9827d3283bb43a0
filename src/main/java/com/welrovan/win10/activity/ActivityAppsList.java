/*
 * Lists every launchable activity on the device, with a search box that narrows the list by label
 * prefix. onCreate reads its extras, then loadApps fills apps from the PackageManager, then
 * loadListView copies apps into applications and binds the adapter to that copy, and the click
 * listener is attached last. apps always holds the full list, while applications is the filtered
 * view the adapter shows. A filter rebuilds applications from apps in place.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.adapter.AppsListAdapter;
import com.welrovan.win10.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppsList extends Activity {
    AppsListAdapter adapter;
    List<AppItem> apps;
    ArrayList<AppItem> applications = new ArrayList<>();
    boolean isTaskBar;
    private ListView list;
    String name;
    int position;
    String section;

    private void addClickListener() {
        this.list.setOnItemClickListener(new AppItemClickListener(this));
    }

    /**
     * Keeps each app whose lowercased label starts with str. str is used as given, so it must
     * already be lowercase for a case-insensitive match. An empty str matches every label and
     * restores the full list; for example, "ca" keeps "Calendar" and "Camera". The matches are
     * collected first and then swapped into applications, which is the same list object the
     * adapter holds, so notifyDataSetChanged shows them.
     */
    final void getFilteredList(String str) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.apps.size(); i++) {
            if (this.apps.get(i).label.toLowerCase().startsWith(str)) {
                arrayList.add(this.apps.get(i));
            }
        }
        this.applications.clear();
        this.applications.addAll(arrayList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reuses the existing apps list when there is one, and asks for every activity that answers
     * MAIN with the LAUNCHER category. If anything throws, the error is printed and apps keeps
     * whatever items were added so far.
     */
    private void loadApps() {
        try {
            PackageManager packageManager = getPackageManager();
            if (this.apps != null) {
                this.apps.clear();
            } else {
                this.apps = new ArrayList<>();
            }
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                AppItem appItem = new AppItem();
                appItem.label = resolveInfo.loadLabel(packageManager).toString();
                appItem.pkg = resolveInfo.activityInfo.packageName;
                appItem.info = resolveInfo.activityInfo;
                this.apps.add(appItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadListView() {
        ((EditText) findViewById(2131296689)).addTextChangedListener(new AppSearchWatcher(this));
        this.list = (ListView) findViewById(2131296302);
        this.applications.clear();
        this.applications.addAll(this.apps);
        this.adapter = new AppsListAdapter(this, this.applications);
        this.list.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apps_list);
        this.name = getIntent().getStringExtra("name");
        this.section = getIntent().getStringExtra("section");
        this.isTaskBar = getIntent().getBooleanExtra("isTaskBar", true);
        // When the caller passes no such extra, position is -1 and isTaskBar is true.
        this.position = getIntent().getIntExtra("position", -1);
        loadApps();
        // loadListView copies apps, so loadApps has to fill it first.
        loadListView();
        addClickListener();
    }
}
