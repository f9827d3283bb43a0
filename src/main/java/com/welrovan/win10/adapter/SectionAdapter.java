/*
 * Is one section of the sectioned RecyclerView adapter. The header layout shows the title, and
 * each tile layout is bound from the StartMenuTile at its position in this section's list. Binding
 * picks a colour and an icon, and renames the built-in weather tile after the stored location. It
 * also wires the tap and the long press back to MainActivity, which does the opening, the popups
 * and the editing.
 */
package com.welrovan.win10.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.StartMenuTile;
import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.util.AppUtils;

import java.util.ArrayList;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

/**
 * One titled group of start-menu tiles. A tap opens the tile's app (the default weather tile asks
 * for the location, the default calendar tile opens the calendar flyout); a long press offers to
 * change a "life at a glance" tile, or to open, unpin or remove one of the other tiles.
 */
public class SectionAdapter extends Section {
    private final MainActivity activity;
    private final String title;
    private final ArrayList<StartMenuTile> items;

    public SectionAdapter(MainActivity activity, String title, ArrayList<StartMenuTile> items) {
        super(R.layout.section_tile_header, R.layout.section_tile);
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    @Override
    public int getContentItemsTotal() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.tv_tile_header)).setText(title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StartMenuTile item = items.get(position);
        View tile = holder.itemView;
        ImageView icon = tile.findViewById(R.id.iv_tile_icon);
        TextView name = tile.findViewById(R.id.tv_tile_name);
        // Tiles with no colour get "#0078d7". A stored colour must be a form Color.parseColor
        // accepts, such as "#ff8800", or binding throws.
        tile.setBackgroundColor(Color.parseColor(item.color != null ? item.color : "#0078d7"));
        name.setText(item.name);
        // Cleared first so a recycled holder never keeps the previous tile's icon, for example
        // while Picasso is still loading or when no source applies.
        icon.setImageDrawable(null);
        // Icon sources are tried in this order: a drawable resource id above zero, then an image
        // URL, then the installed app's icon. A missing package only logs and leaves the icon
        // blank.
        if (item.icon > 0) {
            icon.setImageResource(item.icon);
        } else if (item.image != null && !item.image.isEmpty()) {
            Picasso.get().load(item.image).into(icon);
        } else if (!item.pkg.isEmpty()) {
            try {
                icon.setImageDrawable(activity.getPackageManager().getApplicationIcon(item.pkg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty package marks a built-in tile, whose name, such as "weather" or "calendar",
        // selects its behaviour. pkg must not be null, since isEmpty is called on it.
        final boolean builtIn = item.pkg.isEmpty();
        if (builtIn && item.name.equals("weather")) {
            WeatherInfo weather = AppUtils.RetriveWeatherInfo(activity);
            if (weather != null) {
                name.setText(weather.getLocation());
            }
        }
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builtIn && item.name.equals("weather")) {
                    activity.getLocationPermission(true);
                } else if (builtIn && item.name.equals("calendar")) {
                    activity.hideMenu();
                    activity.showCalendar();
                } else {
                    // Built-in tiles pass their name where app tiles pass their package, so
                    // MainActivity always receives one key in the first argument.
                    activity.lifeAtGlanceAppClickListener(builtIn ? item.name : item.pkg, item.name, item.infoName, item.icon);
                }
            }
        });
        tile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows. The position passed
                // is the tile's index within this section, not within the whole list.
                if (item.type.equals("lifeAtGlance")) {
                    activity.changeAppPopup(v, item.name, item.pkg, item.type, false, -1);
                } else {
                    activity.appsAndPlaySectionPopup(v, item, position, item.type);
                }
                return true;
            }
        });
    }
}
