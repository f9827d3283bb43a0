/*
 * Shows the app list as a RecyclerView of letter headers and app rows, chosen for each entry by
 * isSection(). App rows load their icons through a Picasso instance that has a
 * SectionedAppIconRequestHandler built over the same entry list, keyed by label plus package. Taps
 * go to the hosting MainActivity: a header opens the start-menu letter grid, a row is handled by
 * listClickListener, and a long press opens a popup. The activity passed in must be a
 * MainActivity, as every listener casts to it.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.icons.SectionedAppIconRequestHandler;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.SectionItem;
import com.welrovan.win10.util.PreferenceUtils;

import java.util.ArrayList;

public class SectionedAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AppListEntry> items;


    private static final int VIEW_TYPE_SECTION_HEADER = 1;
    private static final int VIEW_TYPE_SECTION_ITEM = 2;

    private com.squareup.picasso.Picasso mPicasso;

    Activity context;
    private com.squareup.picasso.Picasso.Builder builder;

    public SectionedAppListAdapter(Activity context,ArrayList<AppListEntry> items) {
        this.items = items;
        this.context = context;

        if(builder == null)
            builder = new com.squareup.picasso.Picasso.Builder(context);

        // The handler is given the same list object this adapter displays, and the icon keys built
        // in ItemViewHolder.bind are requested through this Picasso instance.
        builder.addRequestHandler(new SectionedAppIconRequestHandler(context, items));
        mPicasso = builder.build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries whose isSection() is true become headers and every other entry is an app row, so
        // the casts to SectionItem and AppItem in onBindViewHolder depend on the entry types
        // matching this flag.
        if (items.get(position).isSection()) {
            return VIEW_TYPE_SECTION_HEADER;
        }
        return VIEW_TYPE_SECTION_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AppListEntry appListEntry = items.get(position);
        // Marking the holder non-recyclable keeps it out of RecyclerView's reuse pool, so views
        // bound here are not handed on to another position.
        holder.setIsRecyclable(false);

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SECTION_ITEM:
                ((ItemViewHolder) holder).bind((AppItem) appListEntry, position);
                break;
            case VIEW_TYPE_SECTION_HEADER:
                ((SectionViewHolder) holder).bind((SectionItem) appListEntry);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SECTION_HEADER:
                View sectionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_list_header, parent, false);
                return new SectionViewHolder(sectionView);
            case VIEW_TYPE_SECTION_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_list_item, parent, false);
                return new ItemViewHolder(itemView);
        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView sectionView;

        SectionViewHolder(View itemView) {
            super(itemView);
            sectionView = (TextView) itemView.findViewById(R.id.tv_section_header);
        }

        void bind(SectionItem sectionItem) {
            itemView.setOnLongClickListener(null);
            itemView.setLongClickable(false);
            sectionView.setText(String.valueOf(sectionItem.getAlphabet()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)context).loadStartMenuGridView();
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_app_name;
        ImageView iv_icon;
        ImageView iv_hidden_icon;

        ItemViewHolder(View itemView) {
            super(itemView);

            tv_app_name = (TextView) itemView.findViewById(R.id.tv_app_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            iv_hidden_icon = (ImageView) itemView.findViewById(R.id.iv_hidden_icon);
        }

        void bind(final AppItem item, final int pos) {

            if (item.isHidden) {
                iv_hidden_icon.setVisibility(View.VISIBLE);
            } else {
                iv_hidden_icon.setVisibility(View.GONE);
            }

            tv_app_name.setText(item.label);
            // The icon key is the label joined directly to the package name. For example, label
            // "Mail" and package "com.example.mail" give "Mailcom.example.mail", which is passed
            // to getUri.
            mPicasso.load(SectionedAppIconRequestHandler.getUri(item.label + item.pkg))
                    .into(iv_icon);

            // On tap, after the optional recent-app record, the activity handles the row at its
            // current adapter position. Its count field is then incremented and written to its
            // editor under "adCount" with apply(), which saves asynchronously.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When recent apps are enabled, the launch is recorded first, with the label,
                    // the package and the activity name from item.info.
                    if (PreferenceUtils.getRecentAppsEnabled(context)) {
                        ((MainActivity) context).addRecentApp(new AppLaunchInfo(item.label, true,
                        item.pkg, item.info.name, item.isHidden));
                    }

                    ((MainActivity) context).listClickListener(getAdapterPosition());
                    ((MainActivity) context).count++;
                    ((MainActivity) context).editor.putInt("adCount", ((MainActivity) context).count);
                    ((MainActivity) context).editor.apply();
                }
            });
            // A long press passes the pressed view, the item and the row's current adapter
            // position, not the pos captured at bind time, to the activity's popup.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((MainActivity) context).listLongClickShowPopup(view, item, getAdapterPosition());
                    // The long press is consumed, so lifting the finger afterwards runs no click.
                    return true;
                }
            });
        }
    }
}
