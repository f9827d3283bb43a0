/*
 * Reads the folder_icons string array once, at construction. Each name becomes a 56dp square
 * image, with the drawable looked up by name in this app's package on every bind. The array's
 * entries must therefore be drawable resource names.
 */
package com.welrovan.win10.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

import data.util.ItemRepository;

/** The folder icons to choose from: the drawables that the folder_icons array names, in its order. */
public class FolderIconAdapter extends BaseAdapter {
    private final Context context;
    private final String[] icons;

    public FolderIconAdapter(Context context) {
        this.context = context;
        icons = context.getResources().getStringArray(R.array.folder_icons);
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Its size and image are set again on every bind, so
        // nothing from another position remains.
        ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int size = ItemRepository.convertDpToPixel(context, 56);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setImageResource(context.getResources().getIdentifier(icons[position], "drawable", context.getPackageName()));
        return view;
    }
}
