/*
 * Builds a two-row popup, open and remove, for a promotional desktop item, with the title fixed to
 * the "open" string. It follows the same cycle as the other item menus: createMenu binds the item
 * and adds the rows, showMenu places it, and any click runs the action and then hideMenu clears
 * the rows. Opening casts the context to MainActivity. Removal saves the item's package in the
 * default preferences before deleting the stored record and clearing the in-memory item.
 */
package app.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AppLaunchInfo;
import data.db.AdsItem;
import data.model.DesktopItem;
import app.model.MenuEntry;

import java.util.ArrayList;

public class PromoItemMenu implements View.OnClickListener {


    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    /**
     * Bound by createMenu and null before it; both row actions dereference it.
     */
    private DesktopItem viewItem;

    public PromoItemMenu(Context context) {
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);

        menu = viewContainer.findViewById(R.id.menu);
        infoBtn = viewContainer.findViewById(R.id.popup_info_btn);
        titleTv = viewContainer.findViewById(R.id.popup_title);

        infoBtn.setOnClickListener(this);
        // -1 keeps the header apart from row tags 0 and 1 in onClick.
        infoBtn.setTag(-1);

        menu.removeAllViews();

    }

    // create the menu
    public void createMenu(DesktopItem desktopItem) {
        this.viewItem = desktopItem;
        titleTv.setText(R.string.open);

        ArrayList<MenuEntry> appMenu = new ArrayList<>();

        // Icon order must match the onClick cases: index 0 opens and index 1 removes.
        int[] menuIcons = {R.drawable.ic_open_folder, R.drawable.ic_remove_item};
        for (int i = 0; i < menuIcons.length; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.open);
                menuEntry.icon = menuIcons[i];
            } else {
                menuEntry.label = context.getString(R.string.remove_item);
                menuEntry.icon = menuIcons[i];
            }
            appMenu.add(menuEntry);
        }

        // With two entries, i = 0 uses the normal row and i = 1 uses the last-row layout with its
        // divider hidden.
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

            v.setTag(i);
            v.setOnClickListener(this);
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
        // The cast unboxes the Integer tags set in this class.
        if ((int) v.getTag() == -1) {
            startInfoActivity();
        } else {
            switch ((int) v.getTag()) {
                case 0:
                    openItem();
                    break;
                case 1:
                    removeItem();
                    break;
                default:
                    // nothing
                    break;
            }
        }
        // Runs for every tag, so the popup closes after any click.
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

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the other item menus, this passes the item's time field as the second argument
     * instead of an empty string.
     */
    private void openItem() {
        ((MainActivity) context).onItemClickListener(new AppLaunchInfo(viewItem.label, true, R.drawable.morepromo, viewItem.pkg, false), viewItem.time);
    }

    /**
     * The package is written under "promotionAppPkg" before deletion, and each removal overwrites
     * it, so the key holds only the last removed package. apply() queues the write without
     * blocking.
     */
    private void removeItem() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("promotionAppPkg", viewItem.pkg);
        ed.apply();

        AdsItem.deleteItem(viewItem);

        // Marks the in-memory item as "AppEmpty" and recycles the icon; nulling it afterward means
        // a repeat call skips the recycle.
        viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }

    }
}
