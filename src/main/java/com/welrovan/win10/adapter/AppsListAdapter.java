/*
 * A BaseAdapter over an AppItem list that inflates item_app_list rows and fills in each label and
 * icon. The list is kept by reference, so changes the caller makes show up after
 * notifyDataSetChanged.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.model.AppItem;

import java.util.ArrayList;

/**
 * One row per app: its icon and label.
 */
public class AppsListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<AppItem> apps;

    public AppsListAdapter(Activity activity, ArrayList<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only new ones are inflated; both fields of a reused row are
        // overwritten, so no stale label or icon remains.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_app_list, parent, false);
        }
        AppItem item = this.apps.get(position);
        ((TextView) convertView.findViewById(R.id.app_list_label)).setText(item.label);
        ((ImageView) convertView.findViewById(R.id.app_list_icon)).setImageDrawable(item.info.loadIcon(this.activity.getPackageManager()));
        return convertView;
    }
}
