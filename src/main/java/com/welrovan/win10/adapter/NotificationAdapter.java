/*
 * Binds each NotificationItem of the given list to an item_notification row. Recycled views are
 * reused, and the icon is looked up from the item's package name through the PackageManager.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.model.NotificationItem;

import java.util.ArrayList;

/** Rows of the action center's notification list: the app's icon, the title and the text. */
public class NotificationAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<NotificationItem> notifications;

    public NotificationAdapter(Activity context, ArrayList<NotificationItem> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view comes in. Every field is then set again, so
        // a reused row keeps nothing from its last item.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_notification, parent, false);
        }
        NotificationItem item = notifications.get(position);
        // getApplicationIcon throws when the package is not installed. Clearing the image in that
        // case keeps a recycled row from showing the previous notification's icon.
        try {
            ((ImageView) convertView.findViewById(R.id.iv_noti_icon)).setImageDrawable(context.getPackageManager().getApplicationIcon(item.pack));
        } catch (Exception e) {
            ((ImageView) convertView.findViewById(R.id.iv_noti_icon)).setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.tv_noti_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_noti_text)).setText(item.text);
        return convertView;
    }
}
