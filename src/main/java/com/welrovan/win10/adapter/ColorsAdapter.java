/*
 * Backs a grid of colour swatches: each hex entry, given without '#', paints the background of one
 * inflated item_color view, and the entry string itself is the item that getItem returns.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

/**
 * One swatch per colour. The entries carry no '#'. The grid's single choice marks the picked swatch.
 */
public class ColorsAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] colors;

    public ColorsAdapter(Activity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return this.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return this.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_color, parent, false);
        }
        // The '#' is added before parsing, so an entry of "0078d7" paints #0078d7; an entry that
        // already starts with '#' or is not hex makes Color.parseColor throw
        // IllegalArgumentException.
        convertView.findViewById(R.id.color_swatch).setBackgroundColor(Color.parseColor("#" + this.colors[position]));
        return convertView;
    }
}
