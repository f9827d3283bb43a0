/*
 * Popup menu with two ways to add widgets. The constructor inflates popup_menu with its top
 * container hidden and takes an editor on the default shared preferences. createMenu adds two
 * rows, and showMenu places and shows the container and records that it is showing. A click
 * dispatches by tag, 0 to the system widget picker and 1 to the launcher widgets dialog, then
 * hideMenu clears the rows, asks the DesktopView to hide its menu, and hides this container.
 * hideWidgetMenu does the same but leaves DesktopView alone.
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
import com.dalvodor.DesktopView;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.dialog.LauncherWidgetsDialog;

import app.model.MenuEntry;

import java.util.ArrayList;

public class WidgetsMenu implements View.OnClickListener {

    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private DesktopView desktopView;
    public SharedPreferences.Editor editor;
    private TextView titleTv;
    /**
     * True only between showMenu and either hide method; read through isWidgetsMenuShowing.
     */
    private boolean isWidgetsMenuShowing = false;

    public WidgetsMenu(Context con, DesktopView deskView) {
        context = con;
        desktopView = deskView;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);
        // INVISIBLE hides the layout's top part but keeps its space, so the rows stay where they
        // are.
        viewContainer.findViewById(R.id.top_container).setVisibility(View.INVISIBLE);
        menu = viewContainer.findViewById(R.id.middle_container);
        ImageView infoBtn = viewContainer.findViewById(R.id.info_btn);
        titleTv = viewContainer.findViewById(R.id.title);

        infoBtn.setOnClickListener(this);
        // -1 marks the info button, menu entries use their position
        infoBtn.setTag(-1);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        editor = settings.edit();
        menu.removeAllViews();
    }

    private void launcherWidgets() {
        new LauncherWidgetsDialog(context).showDialog();
    }

    private void systemWidgets() {
        // Counts saved widget ids through the activity's DAO. With 5 stored ids, 5 < 6 and the
        // picker opens; with 6 or more a limit toast is shown. An exception from selectWidget
        // becomes a toast, so onClick still reaches hideMenu.
        if (((MainActivity) context).widgetIdsDAO.getAll().size() < 6) {
            try {
                ((MainActivity)context).selectWidget();
            } catch (Exception e) {
                Toast.makeText(context, "Something went wrong !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Widget limit is 6", Toast.LENGTH_LONG).show();
        }
    }

    public void createMenu() {
        titleTv.setText(R.string.i3);

        ArrayList<MenuEntry> list = new ArrayList<>();
        // Both rows use the same grv icon. Their labels come from i19 and from a numeric string
        // resource id.
        int icons [] = {R.drawable.grv, R.drawable.grv};
        for (int i = 0; i < 2; i++) {
            MenuEntry entry = new MenuEntry();
            if (i == 0) { entry.label = context.getString(R.string.i19); entry.icon = icons[i];
            } else { entry.label = context.getString(2131624118); entry.icon = icons[i]; }
            list.add(entry);
        }
        for (int i = 0; i < list.size(); i++) {
            View listitem;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Unlike the other menus, the first row uses option_layout_first and each later row
            // uses option_layout with ic_divider on its container; with two rows, only row 1 gets
            // that background.
            if (i == 0) {
                listitem = inflater.inflate(R.layout.option_layout_first, null, false);
            } else {
                listitem = inflater.inflate(R.layout.option_layout, null, false);
                listitem.findViewById(R.id.container).setBackgroundResource(R.drawable.ic_divider);
            }

            TextView labelTv = listitem.findViewById(R.id.label);
            View iconIv = listitem.findViewById(R.id.imgbg);
            labelTv.setText(list.get(i).label);
            iconIv.setBackgroundResource(list.get(i).icon);
            menu.addView(listitem);
            // Hides the bottom divider line of the last row only.
            if (i == list.size() - 1) listitem.findViewById(R.id.linediv).setVisibility(View.INVISIBLE);
            listitem.setTag(i);
            listitem.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Also hides the DesktopView's menu. Use hideWidgetMenu when only this popup should close.
     */
    public void hideMenu() {
        menu.removeAllViews();
        desktopView.hideMenu();
        viewContainer.setVisibility(View.GONE);
        isWidgetsMenuShowing = false;
    }

    public void hideWidgetMenu() {
        menu.removeAllViews();
        viewContainer.setVisibility(View.GONE);
        isWidgetsMenuShowing = false;
    }

    public boolean isWidgetsMenuShowing() {
        return isWidgetsMenuShowing;
    }

    @Override
    public void onClick(View v) {
        // The info button's -1 shows a toast. Any other tag runs the matching action, and hideMenu
        // runs in both cases.
        int tag = (int) v.getTag();
        if (tag != -1) {
            switch (tag) {
                case 0: systemWidgets(); break;
                case 1: launcherWidgets(); break;
            }
        } else {
            startInfoActivity();
        }
        hideMenu();
    }

    /**
     * Sets the flag last, once the container is visible and placed.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
        isWidgetsMenuShowing = true;
    }

    /**
     * Shows a fixed long toast and opens nothing.
     */
    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
