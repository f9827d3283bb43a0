/*
 * Popup menu for a desktop shortcut item, with rows that depend on the item's label. One instance
 * inflates the shared popup_menu layout once, and each createMenu call binds it to an item and
 * adds two, three or four rows. onClick maps a row's position tag to open, remove, empty-bin or
 * properties actions, then hideMenu removes the rows and hides the container, so createMenu must
 * run again before the next showMenu. The label checks against i23 and i6 in createMenu, onClick
 * and properties must agree, because one row position calls different actions for different
 * labels.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.dalvodor.DesktopView;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.dialog.EmptyRecycleBinDialog;
import com.welrovan.win10.dialog.ItemPropertiesDialog;
import com.welrovan.win10.dialog.SystemPropertiesDialog;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.util.AppUtils;

import data.model.DesktopItem;
import app.model.MenuEntry;

import java.io.File;
import java.util.ArrayList;

public class ShortcutMenu implements View.OnClickListener {
    private View viewContainer;
    private LinearLayout menu;
    private Context context;
    private DesktopItem viewItem;
    private ImageView infoBtn;
    private TextView titleTv;
    private DesktopView desktopView;

    public ShortcutMenu(Context con, DesktopView deskView) {
        context = con;
        desktopView = deskView;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);
        menu = viewContainer.findViewById(R.id.middle_container);
        infoBtn = viewContainer.findViewById(R.id.info_btn);
        titleTv = viewContainer.findViewById(R.id.title);

        infoBtn.setOnClickListener(this);
        // -1 marks the info button, menu entries use their position
        infoBtn.setTag(-1);
        menu.removeAllViews();
    }

    private void emptyRecycleBin() {
        // listFiles returns null when the path is not a readable directory. Both null and an empty
        // array show the i25 toast instead of the dialog.
        File[] recycleFiles = AppUtils.getRecyceBin().listFiles();
        if (recycleFiles != null && recycleFiles.length > 0) {
            new EmptyRecycleBinDialog(context, desktopView).showDialog();
        } else {
            Toast.makeText(context, R.string.i25, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches through the activity's click handler, using the item's label and package. The icon
     * is always ic_deskitem and both boolean flags are false.
     */
    private void open() {
        ((MainActivity)context).onItemClickListener(new AppLaunchInfo(viewItem.label,
                false, R.drawable.ic_deskitem, viewItem.pkg, false), "");
    }

    /**
     * Picks the dialog by label: i6 opens SystemPropertiesDialog, i23 opens ItemPropertiesDialog,
     * and any other label does nothing.
     */
    private void properties() {
        if (viewItem.label.equals(context.getString(R.string.i6))) {
            new SystemPropertiesDialog(context).showDialog();
        } else if (viewItem.label.equals(context.getString(R.string.i23))) {
            new ItemPropertiesDialog(context).showDialog();
        }
    }

    /**
     * The activity is told the label before the label is cleared below; clearing first would pass
     * an empty string. The item is then reset in place to an empty slot and its bitmap released.
     */
    private void remove() {
        ((MainActivity)context).removeSysIconShortcut(viewItem.label);
        viewItem.type = "AppEmpty";
        viewItem.label = "";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }
    }

    public void createMenu(DesktopItem desktopItem) {
        // Kept for later clicks. onClick and every action method read this field, so it must be
        // set before any row can be clicked.
        viewItem = desktopItem;
        titleTv.setText(R.string.tile_text);

        ArrayList<MenuEntry> list = new ArrayList<>();
        String[] labels;
        int[] icons;
        int num = 0;
        // An i23 item gets four rows, an i6 item three, and any other label two. Positions keep
        // the same meaning in onClick: for an i6 item, position 2 is the ic_desk row and leads to
        // properties().
        if (desktopItem.label.equals(context.getString(R.string.i23))) {
            icons = new int[]{R.drawable.ic_open_folder, R.drawable.ic_remitem,
                    R.drawable.ic_propertyitem, R.drawable.ic_desk};
            labels = new String[]{context.getString(R.string.i30), context.getString(R.string.i18),
                    context.getString(R.string.i8), context.getString(R.string.i4)};
            num = 4;
        } else if (desktopItem.label.equals(context.getString(R.string.i6))) {
            icons = new int[]{R.drawable.ic_open_folder, R.drawable.ic_remitem,
                    R.drawable.ic_desk};
            labels = new String[]{context.getString(R.string.i30), context.getString(R.string.i18),
                    context.getString(R.string.i4)};
            num = 3;
        } else {
            icons = new int[]{R.drawable.ic_open_folder, R.drawable.ic_remitem};
            labels = new String[]{context.getString(R.string.i30), context.getString(R.string.i18)};
            num = 2;
        }

        // num equals both array lengths in every branch, so the index stays in bounds.
        for (int i = 0; i < num; i++) {
            MenuEntry entry = new MenuEntry();
            entry.label = labels[i]; entry.icon = icons[i];
            list.add(entry);
        }
        for (int i = 0; i < list.size(); i++) {
            View listitem;
            LayoutInflater inflater = LayoutInflater.from(context);
            // As in the folder menu, rows before the last use option_layout_last and the final row
            // uses option_layout.
            if (i < list.size() - 1) {
                listitem = inflater.inflate(R.layout.option_layout_last, null, false);
            } else {
                listitem = inflater.inflate(R.layout.option_layout, null, false);
            }

            TextView labelTv = listitem.findViewById(R.id.label);
            View iconIv = listitem.findViewById(R.id.imgbg);
            labelTv.setText(list.get(i).label);
            iconIv.setBackgroundResource(list.get(i).icon);
            menu.addView(listitem);
            if (i == list.size() - 1) listitem.findViewById(R.id.linediv).setVisibility(View.INVISIBLE);
            listitem.setTag(i);
            listitem.setOnClickListener(this);
        }

    }

    public View getMenu() {
        return viewContainer;
    }

    public void hideMenu() {
        menu.removeAllViews();
        viewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The info button's -1 matches no case here, so clicking it only closes the menu.
        int tag = (int) v.getTag();
        if (tag != -1) {
            switch (tag) {
                case 0: open(); break;
                case 1: remove(); break;
                // Position 2 depends on the label: an i23 item empties the recycle bin, an i6 item
                // opens properties, and other labels have no third row.
                case 2: {
                    if (viewItem.label.equals(context.getString(R.string.i23)))
                        emptyRecycleBin();
                    else if (viewItem.label.equals(context.getString(R.string.i6)))
                        properties();
                    break;
                }
                // Only i23 items have a fourth row, so properties() opens ItemPropertiesDialog
                // here.
                case 3: properties(); break;
            }
        }
        // Closes and clears the menu after every click, whether or not an action ran.
        hideMenu();
    }

    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
    }

}
