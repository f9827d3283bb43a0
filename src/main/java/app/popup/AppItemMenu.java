/*
 * Builds and runs a floating popup for one desktop item that stands for an installed app. The
 * constructor inflates the popup shell once and wires the header. createMenu binds the item and
 * fills the row container, showMenu places and reveals it, and onClick runs the chosen action and
 * then hideMenu empties the rows and hides the shell. Because hideMenu removes every row,
 * createMenu must run again before each showMenu, and before any click, since every action reads
 * the bound item. Several actions cast the context to MainActivity, so the menu only works when
 * built with that activity.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.dialog.IconChooserDialog;
import com.welrovan.win10.util.AppUtils;
import data.db.AdsItem;
import data.model.DesktopItem;
import app.model.MenuEntry;
import app.listener.ItemClickCallback;

import java.util.ArrayList;

/**
 * Popup for an installed-app desktop item. The title is the item label. Rows 0–3 are open, remove,
 * uninstall and change icon, and the header layout, tagged -1, shows the app's info.
 */
public class AppItemMenu implements View.OnClickListener {

    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    /**
     * Item bound by the last createMenu call; it is null until then, and every action and the info
     * header dereference it.
     */
    private DesktopItem viewItem;
    /**
     * Called with (0, 0) only after a removal, so the owner can react to the emptied slot.
     */
    private ItemClickCallback onViewItemClickListener;

    public AppItemMenu(Context context, ItemClickCallback onViewItemClickListener) {
        this.context = context;
        this.onViewItemClickListener = onViewItemClickListener;

        // Inflated with no parent and not attached, so the caller must add getMenu() to a view
        // tree itself.
        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);

        menu = viewContainer.findViewById(R.id.menu);
        LinearLayout infoBtn = viewContainer.findViewById(R.id.popup_info_layout);
        titleTv = viewContainer.findViewById(R.id.popup_title);

        infoBtn.setOnClickListener(this);
        // -1 lies outside the row tags 0 to 3, which lets onClick tell the header apart from the
        // rows.
        infoBtn.setTag(-1);

        // Rows are added only by createMenu, so the container is cleared here in case the layout
        // defines children.
        menu.removeAllViews();

    }

    // create the menu
    public void createMenu(DesktopItem desktopItem) {
        this.viewItem = desktopItem;
        titleTv.setText(desktopItem.label);

        ArrayList<MenuEntry> appMenu = getAppMenu();


        // Each row's index becomes its tag. Only the last row uses the "_last" layout and hides
        // its divider: with four entries, i = 0, 1 and 2 use popup_row_item and i = 3 uses
        // popup_row_item_last.
        for (int i = 0; i < appMenu.size(); i++) {
            LayoutInflater vi = LayoutInflater.from(context);
            View v;
            if (i < appMenu.size() - 1) {
                v = vi.inflate(R.layout.popup_row_item, null, false);
            } else {
                v = vi.inflate(R.layout.popup_row_item_last, null, false);
            }
            TextView labelTv = v.findViewById(R.id.item_label);
            labelTv.setText(appMenu.get(i).label);

            View imageview = v.findViewById(R.id.row_icon);
            imageview.setBackgroundResource(appMenu.get(i).icon);
            if (i == appMenu.size() - 1) {
                View divider = v.findViewById(R.id.divider);
                divider.setVisibility(View.INVISIBLE);
            }
            menu.addView(v);

            // The tag must match the switch case in onClick, so reordering getAppMenu changes
            // which action a row runs.
            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    /**
     * Pairs each icon with a label by index; the array order and these branches must stay aligned
     * with the onClick cases.
     */
    private ArrayList<MenuEntry> getAppMenu() {
        ArrayList<MenuEntry> appMenu = new ArrayList<>();

        int[] menuIcons = {R.drawable.ic_open_folder, R.drawable.ic_remove_item,
                R.drawable.ic_trash, R.drawable.ic_change_icon};
        for (int i = 0; i < menuIcons.length; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.open);
                menuEntry.icon = menuIcons[i];
            } else if (i == 1) {
                menuEntry.label = context.getString(R.string.remove_item);
                menuEntry.icon = menuIcons[i];
            } else if (i == 2) {
                menuEntry.label = context.getString(R.string.remove_app);
                menuEntry.icon = menuIcons[i];
            } else {
                menuEntry.label = context.getString(R.string.change_icon);
                menuEntry.icon = menuIcons[i];
            }
            appMenu.add(menuEntry);
        }

        return appMenu;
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
        // The cast unboxes the Object tag, which works because every tag set in this class is an
        // Integer.
        if ((int) v.getTag() == -1) {
            startInfoActivity(viewItem.pkg);
        } else {
            switch ((int) v.getTag()) {
                case 0:
                    open();
                    break;
                case 1:
                    removeItem();
                    break;
                case 2:
                    unInstallApp();
                    break;
                case 3:
                    changeIcon();
                    break;
                default:
                    // nothing
                    break;
            }
        }
        // Runs after every tag, including unknown ones, so any click closes the popup.
        hideMenu();
    }

    /*
     * Show menu at x,y
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
    }

    /**
     * Opens the system details screen for the package through a "package:" URI. If starting it
     * throws, for example when no activity handles the intent, the general app-management screen
     * opens instead.
     */
    private void startInfoActivity(String pkg) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse("package:" + pkg);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Passes MainActivity the item's label and package with a fixed drawable and flags, and an
     * empty string as the second argument.
     */
    private void open() {
        ((MainActivity) context).onItemClickListener(new AppLaunchInfo(viewItem.label, true, R.drawable.morepromo, viewItem.pkg, false), "");
    }

    /**
     * Deletes the stored record first, then marks the in-memory item as "AppEmpty". The icon is
     * recycled and then nulled, so a second removal skips the recycle.
     */
    private void removeItem() {
        AdsItem.deleteItem(viewItem);
        viewItem.type = "AppEmpty";

        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }
        onViewItemClickListener.onItemClick(0, 0);
    }

    private void changeIcon() {
        // Shows a toast when there is no package name or MainActivity holds no theme icons; the ||
        // short-circuits, so the size is read only when a name exists. Otherwise the icon chooser
        // opens for this item.
        if (AppUtils.getPkgName(context) == null || ((MainActivity) context).themeAppIcons.size() <= 0) {
            Toast.makeText(context, context.getString(R.string.no_icon_packs_installed), Toast.LENGTH_LONG).show();
        } else {
            new IconChooserDialog(context, viewItem).showDialog();
        }
    }

    private void unInstallApp() {
        ((MainActivity) context).appToBeDeletedPkg = viewItem.pkg;

        // The package is stored on the activity before the call and stays there afterward, and
        // uninstallApp reads it from that same field.
        MainActivity activity = (MainActivity) context;
        activity.uninstallApp(activity.appToBeDeletedPkg);
    }
}
