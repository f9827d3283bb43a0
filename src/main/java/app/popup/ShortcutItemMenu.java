/*
 * Builds a two-row popup, open and remove, for a shortcut placed on the desktop, titled with the
 * "open" string. createMenu binds the item and fills the rows, showMenu places the shell, and any
 * click runs the action before hideMenu clears the rows, so createMenu must run before each
 * showing. Opening hands MainActivity a launch record built from the item, which requires the
 * context to be that activity. Removing deletes the stored record and marks the in-memory item as
 * "AppEmpty".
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
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AppLaunchInfo;
import data.db.AdsItem;
import data.model.DesktopItem;
import app.model.MenuEntry;

import java.util.ArrayList;

public class ShortcutItemMenu implements View.OnClickListener {

    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    /**
     * Set by createMenu and null before it; both actions read it.
     */
    private DesktopItem viewItem;

    public ShortcutItemMenu(Context context) {
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);

        menu = viewContainer.findViewById(R.id.menu);
        infoBtn = viewContainer.findViewById(R.id.popup_info_btn);
        titleTv = viewContainer.findViewById(R.id.popup_title);

        infoBtn.setOnClickListener(this);
        // -1 separates the header from row tags 0 and 1 in onClick.
        infoBtn.setTag(-1);

        menu.removeAllViews();

    }

    public void createMenu(DesktopItem desktopItem) {
        this.viewItem = desktopItem;
        titleTv.setText(R.string.open);

        ArrayList<MenuEntry> appMenu = new ArrayList<>();

        int[] menuIcons = {R.drawable.ic_open_folder, R.drawable.ic_remove_item};
        // Each index gets its label and icon from its own branch; index 0 maps to case 0 (open)
        // and index 1 to case 1 (remove).
        for (int i = 0; i < menuIcons.length; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.open);
                menuEntry.icon = menuIcons[i];
            } else if (i == 1) {
                menuEntry.label = context.getString(R.string.remove_item);
                menuEntry.icon = menuIcons[i];
            }
            appMenu.add(menuEntry);
        }

        // With two entries, only i = 1 uses the last-row layout and hides its divider.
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
        // Runs for every tag, including unknown ones, so any click closes the popup.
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
     * Passes false and the shortcut drawable where the app and promo menus pass true and their own
     * drawable; the second argument is an empty string.
     */
    private void openItem() {
        ((MainActivity) context).onItemClickListener(new AppLaunchInfo(viewItem.label, false, R.drawable.ic_file_shortcut, viewItem.pkg, false), "");
    }

    /**
     * Deletes the stored record, then marks the item as "AppEmpty" and recycles the icon; nulling
     * it afterward keeps a repeat removal from recycling it again.
     */
    private void removeItem() {
        AdsItem.deleteItem(viewItem);

        viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }

    }
}
