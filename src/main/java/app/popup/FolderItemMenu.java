/*
 * Builds and runs a popup menu for one desktop folder item. The constructor inflates the shared
 * popup_menu layout and wires the info button, createMenu fills the middle container with four
 * rows, and showMenu places the container at the given coordinates. Any click goes to onClick,
 * which dispatches on the view's int tag and then calls hideMenu, which removes every row and
 * hides the container. Because hideMenu clears the rows, createMenu must run again before each
 * showMenu. The folder item is set only in the constructor, so each instance acts on one item.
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
import com.welrovan.win10.dialog.RenameDialog;

import data.db.AdsItem;
import data.model.DesktopItem;
import app.model.MenuEntry;

import java.util.ArrayList;

public class FolderItemMenu implements View.OnClickListener {
    private View viewContainer;
    private LinearLayout menu;
    private Context context;
    private DesktopItem viewItem;
    private ImageView infoBtn;
    private TextView titleTv;
    private final DesktopView desktopView;

    public FolderItemMenu(Context con, DesktopItem desktopItem, DesktopView desktopView) {
        context = con;
        viewItem = desktopItem;
        this.desktopView = desktopView;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);
        menu = viewContainer.findViewById(R.id.middle_container);
        infoBtn = viewContainer.findViewById(R.id.info_btn);
        titleTv = viewContainer.findViewById(R.id.title);

        infoBtn.setOnClickListener(this);
        // -1 marks the info button, menu entries use their position
        infoBtn.setTag(-1);
        // Starts empty, so rows appear only once createMenu fills the container.
        menu.removeAllViews();
    }

    private void changeIcon() {
        ((MainActivity) context).changeFolderIconDialog(viewItem);
    }

    private void openItem() {
        // The window is opened by the folder's label, so the label is what identifies the folder
        // here.
        desktopView.createFolderWindow(viewItem.label);
    }

    /**
     * Deletes the stored folder record by label, then resets the same item object in place to an
     * empty slot. The icon reference is nulled after recycle so the null check skips it if the
     * item is removed again.
     */
    private void removeItem() {
        AdsItem.deleteAppFolder(viewItem.label);

        viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }
    }

    private void renameItem() {
        new RenameDialog(context, viewItem.label, desktopView).showDialog();
    }

    public void createMenu() {
        titleTv.setText(R.string.tile_text);
        ArrayList<MenuEntry> list = new ArrayList<>();
        // Array order and row order must match the onClick switch: 0 open, 1 rename, 2 remove, 3
        // change icon.
        int icons [] = {R.drawable.ic_open_folder, R.drawable.ic_renameitem,
                R.drawable.ic_remitem, R.drawable.ic_chageicon};
        for (int i = 0; i < 4; i++) {
            MenuEntry entry = new MenuEntry();
            if (i == 0) { entry.label = context.getString(R.string.i30); entry.icon = icons[i];
            } else if (i == 1) { entry.label = context.getString(R.string.i31); entry.icon = icons[i];
            } else if (i == 2) { entry.label = context.getString(R.string.i18); entry.icon = icons[i];
            } else if (i == 3) { entry.label = context.getString(R.string.i2); entry.icon = icons[i]; }
            list.add(entry);
        }
        for (int i = 0; i < list.size(); i++) {
            View listitem;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Every row except the last inflates option_layout_last, and the final row inflates
            // option_layout; with four rows, rows 0 to 2 get option_layout_last and row 3 gets
            // option_layout.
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
            // INVISIBLE hides the last row's divider but keeps its space, so the last row is the
            // same height as the others.
            if (i == list.size() - 1) listitem.findViewById(R.id.linediv).setVisibility(View.INVISIBLE);
            // The tag is the row's position, which onClick reads back as an int, so it must never
            // be -1, the info button's tag.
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
        // Only views that this class tags with an int reach this cast.
        int tag = (int) v.getTag();
        if (tag != -1) {
            switch (tag) {
                case 0: openItem(); break;
                case 1: renameItem(); break;
                case 2: removeItem(); break;
                case 3: changeIcon(); break;
            }
        } else {
            startInfoActivity();
        }
        // Runs after every choice, including the info button, so the menu closes and its rows are
        // dropped whatever was clicked.
        hideMenu();
    }

    /**
     * x and y are pixel positions within the container's parent view.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
    }

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }

}
