/*
 * Fills a grid with one letter cell per AlphabetItem. Tapping a cell asks the hosting MainActivity
 * to hide the start-menu grid and then scroll its list to the position stored on that item. The
 * activity passed in must be a MainActivity, because the click handler casts to it.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AlphabetItem;

import java.util.ArrayList;

public class AlphabetGridAdapter extends BaseAdapter {

    Activity mContext;
    ArrayList<AlphabetItem> alphabets;

    private static LayoutInflater inflater;

    public AlphabetGridAdapter(Activity context, ArrayList<AlphabetItem> a) {
        mContext = context;
        alphabets = a;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return alphabets.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        // A reused cell keeps its layout, and only its text and click listener are refreshed
        // below, so both are overwritten for every position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.alphabet_item, parent, false);
        }

        vh.tv = (TextView) convertView.findViewById(R.id.tv_alphabet_item);
        vh.tv.setText(alphabets.get(position).getAlphabet());

        // The listener captures this call's position, so each bind replaces a reused cell's
        // earlier listener and it targets the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).showHideStartMenuGrid(false);
                ((MainActivity) mContext).scrollListView(alphabets.get(position).getPosition());
            }
        });

        return convertView;
    }
    public class ViewHolder {
        TextView tv;
    }
}
