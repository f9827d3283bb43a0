/*
 * Shows shortcut tiles, each with a name and an image resource id taken from AppLaunchInfo. The
 * adapter holds the fragment plus the title, path and layout views it was given, so the click
 * listener made for each tile can switch the fragment from its "this PC" panel to the folder list.
 */
package com.welrovan.win10.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.model.AppLaunchInfo;

import java.util.ArrayList;

public class ShortcutAdapter extends BaseAdapter {
    FileExplorerFragment context;
    /**
     * Static, so it is shared by all instances, and each construction overwrites it from the
     * fragment's mcontext.
     */
    private static LayoutInflater inflater;
    LinearLayout ListViewlayout;
    TextView TitleBarName;
    ArrayList<AppLaunchInfo> attributes;
    LinearLayout thisPcLayout;
    ImageView TitleBarImage;
    TextView folderpath;

    public class ShortcutViewHolder {
        ImageView img;
        TextView tv;
    }

    public ShortcutAdapter(FileExplorerFragment manageContentActivity, ArrayList<AppLaunchInfo> attributes,
                           LinearLayout ListViewlayout, LinearLayout thisPcLayout, ImageView TitleBarImage, TextView folderpath, TextView TitleBarName) {
        this.context = manageContentActivity;
        this.attributes = attributes;
        this.ListViewlayout = ListViewlayout;
        this.thisPcLayout = thisPcLayout;
        this.TitleBarImage = TitleBarImage;
        this.folderpath = folderpath;
        this.TitleBarName = TitleBarName;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) this.context.mcontext.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.attributes.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the AppLaunchInfo at that position.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every bind and never stored on the view, so both views are
        // looked up again each time, even on reused rows.
        ShortcutViewHolder shortcutViewHolder = new ShortcutViewHolder();
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.view_desktopshortcut, parent, false);
        }
        shortcutViewHolder.tv = (TextView) vi.findViewById(R.id.tvBlockDest);
        shortcutViewHolder.img = (ImageView) vi.findViewById(R.id.ivAppIcon);

        shortcutViewHolder.tv.setText(((AppLaunchInfo) this.attributes.get(position)).name);
        shortcutViewHolder.img.setImageResource(((AppLaunchInfo) this.attributes.get(position)).imageid);
        // Each bind attaches a new listener that captures this position; the entry is read again
        // only when the tile is clicked.
        vi.setOnClickListener(new ShortcutClickListener(this, position));
        return vi;
    }
}
