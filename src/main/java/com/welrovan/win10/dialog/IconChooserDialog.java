/*
 * Shows MainActivity's themeAppIcons in a four-column grid inside a dialog, and each cell loads
 * its drawable by name from the theme package's resources. Tapping a cell stores that package and
 * icon name on the desktop item through ItemRepository, refreshes the desktop grid and closes the
 * dialog.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.dao.ThemeAppIcon;

import data.model.DesktopItem;
import data.util.ItemRepository;

import java.util.List;

/** Shows the applied theme's icons; the one tapped becomes the desktop item's icon. */
public class IconChooserDialog {
    private final Context context;
    private final DesktopItem item;

    public IconChooserDialog(Context context, DesktopItem item) {
        this.context = context;
        this.item = item;
    }

    public void showDialog() {
        // This is the activity's own list, not a copy. The adapter count and the tap handler both
        // index into it, so it must not change while the dialog is open.
        final List<ThemeAppIcon> icons = ((MainActivity) context).themeAppIcons;
        // Each cell is 56 dp square, converted to pixels for the layout params.
        final int size = ItemRepository.convertDpToPixel(context, 56);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public Object getItem(int position) {
                return icons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, and the layout params are set on every call so a
                // reused view keeps the right size.
                ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                try {
                    // Resources come from the theme package, and getIdentifier looks up the
                    // drawable by iconName inside that package.
                    Resources res = context.getPackageManager().getResourcesForApplication(icons.get(position).themePackage);
                    view.setImageDrawable(res.getDrawable(res.getIdentifier(icons.get(position).iconName, "drawable", icons.get(position).themePackage)));
                } catch (Exception e) {
                    // Any failure, such as a missing theme package or an unknown name (id 0 makes
                    // getDrawable throw), falls back to the generic desktop item icon.
                    view.setImageResource(R.drawable.ic_deskitem);
                }
                return view;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.change_icon).setView(grid).create();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The item to change is found by its label and type. The desktop is refreshed before
            // the dialog closes.
            ItemRepository.updateItem(icons.get(position).themePackage, icons.get(position).iconName, item.label, item.type);
            ((MainActivity) context).desktopView.refreshAppGrid();
            dialog.dismiss();
        });
        dialog.show();
    }
}
