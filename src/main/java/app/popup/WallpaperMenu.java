/*
 * Builds and runs the desktop background popup. The constructor inflates a fixed container,
 * createMenu fills its middle section with four rows, and showMenu places the container at pixel
 * coordinates. Each row's view tag is its index, and onClick maps that tag to an action: the
 * camera permission flow, the background chooser, the gallery, or the live wallpaper screen. Every
 * click ends in hideMenu, which empties the rows, hides the container and also clears every popup
 * on DesktopView. The rows must be rebuilt with createMenu after any hide, because both hide
 * methods remove them.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.activity.ActivityLiveWallpaper;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.background.SelectionBackground;
import com.welrovan.win10.util.AppUtils;

import app.model.MenuEntry;

import java.util.ArrayList;

/**
 * Popup for the desktop background. isWallpaperMenuShowing is true from showMenu until either hide
 * method runs.
 */
public class WallpaperMenu implements View.OnClickListener {

    /**
     * Must be an Activity for every action, and a MainActivity for the camera action; each action
     * casts it, and a wrong type throws ClassCastException.
     */
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private DesktopView desktopView;
    private TextView titleTv;
    private boolean isWallpaperMenuShowing = false;
    private final int orientation;

    public WallpaperMenu(Context con, DesktopView deskView) {
        context = con;
        desktopView = deskView;
        // Inflated without a parent; DesktopView.attach later adds it to the desktop.
        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);
        // The top bar is hidden, so this popup has no visible title row or info button.
        viewContainer.findViewById(R.id.top_container).setVisibility(View.INVISIBLE);
        menu = viewContainer.findViewById(R.id.middle_container);
        ImageView infoBtn = viewContainer.findViewById(R.id.info_btn);
        titleTv = viewContainer.findViewById(R.id.title);
        infoBtn.setOnClickListener(this);
        // -1 marks the info button, menu entries use their position
        infoBtn.setTag(-1);
        // Read once at construction, so a later rotation does not change this value.
        orientation = context.getResources().getConfiguration().orientation;
        // createMenu adds rows without clearing first, so the container has to be empty before it
        // runs; the constructor and both hide methods keep that true.
        menu.removeAllViews();
    }

    private void camera() {
        ((MainActivity)context).getCameraPermission(false);
    }

    /**
     * If storage permission is missing, only the request (code 41) is sent and the gallery does
     * not open. The activity's permission callback handles code 41. The gallery result comes back
     * with request code 200.
     */
    private void gallery() {
        if (!AppUtils.hasPermissions(context, MainActivity.STORAGE_PERMISSION)) {
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.i1), 41, MainActivity.STORAGE_PERMISSION);
        } else {
            AppUtils.openGallery((Activity) context, 200);
        }
    }

    private void live() {
        // overridePendingTransition affects only the transition of the activity started just
        // before it, so it must follow startActivity.
        context.startActivity(new Intent(context, ActivityLiveWallpaper.class).putExtra("fetchString", "LiveWallpaper"));
        ((Activity) context).overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    private void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }

    /**
     * The result returns to the activity's onActivityResult with request code 22.
     */
    private void wallpaper() {
        ((Activity) context).startActivityForResult(new Intent(context, SelectionBackground.class), 22);
        ((Activity) context).overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    /**
     * Builds four MenuEntry rows, then inflates one view per row in the same order. The row index
     * becomes the view tag that onClick switches on.
     */
    public void createMenu() {
        titleTv.setText(R.string.i3);

        ArrayList<MenuEntry> list = new ArrayList<>();
        // A drawable's position in this array is its row index, so reordering it without the label
        // branches pairs icons with the wrong texts.
        int icons [] = {R.drawable.ic_camera, R.drawable.ic_wallpapers,
                R.drawable.ic_open_folder, R.drawable.grv};
        // The bound 4 must match icons.length; a larger bound would throw
        // ArrayIndexOutOfBoundsException on icons[i].
        for (int i = 0; i < 4; i++) {
            MenuEntry entry = new MenuEntry();
            if (i == 0) { entry.label = context.getString(R.string.i29); entry.icon = icons[i];
            } else if (i == 1) { entry.label = context.getString(R.string.i26); entry.icon = icons[i];
            } else if (i == 2) { entry.label = context.getString(2131624096); entry.icon = icons[i];
            } else { entry.label = context.getString(R.string.i5); entry.icon = icons[i]; }
            list.add(entry);
        }
        // The first row uses option_layout_first, middle rows get a white background, and the
        // final row gets the divider drawable and a hidden divider line.
        for (int i = 0; i < list.size(); i++) {
            View listitem;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (i == 0) {
                listitem = inflater.inflate(R.layout.option_layout_first, null, false);
            } else if (i < list.size() - 1) {
                listitem = inflater.inflate(R.layout.option_layout_last, null, false);
                listitem.findViewById(R.id.container).setBackgroundColor(Color.WHITE);
            } else {
                listitem = inflater.inflate(R.layout.option_layout, null, false);
                listitem.findViewById(R.id.container).setBackgroundResource(R.drawable.ic_divider);
            }

            TextView labelTv = listitem.findViewById(R.id.label);
            View iconIv = listitem.findViewById(R.id.imgbg);
            labelTv.setText(list.get(i).label);
            iconIv.setBackgroundResource(list.get(i).icon);
            menu.addView(listitem);
            // Hides the divider line of the last row only, so nothing is drawn under the final
            // entry.
            if (i == list.size() - 1) listitem.findViewById(R.id.linediv).setVisibility(View.INVISIBLE);
            // The tag is the row index from 0 to 3, stored as an Integer because onClick casts it
            // back to int.
            listitem.setTag(i);
            listitem.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Also tells desktopView to hide. hideWallpaperMenu closes only this popup and leaves
     * desktopView alone.
     */
    public void hideMenu() {
        menu.removeAllViews();
        // desktopView.hideMenu also calls hideWallpaperMenu on its current wallpaperMenu and
        // removes every popup attached through attach, this container included.
        desktopView.hideMenu();
        viewContainer.setVisibility(View.GONE);
        isWallpaperMenuShowing = false;
    }

    public void hideWallpaperMenu() {
        menu.removeAllViews();
        viewContainer.setVisibility(View.GONE);
        isWallpaperMenuShowing = false;
    }

    public boolean isWallpaperMenuShowing() {
        return isWallpaperMenuShowing;
    }

    @Override
    public void onClick(View v) {
        // Tags 0 to 3 map to camera, wallpaper, gallery and live, in the order the entries were
        // built. Change both together.
        int tag = (int) v.getTag();
        // -1 is the info button's tag, set in the constructor. A tag outside 0 to 3 matches no
        // case, so the click only closes the menu.
        if (tag != -1) {
            switch (tag) {
                case 0: camera(); break;
                case 1: wallpaper(); break;
                case 2: gallery(); break;
                case 3: live(); break;
            }
        } else {
            startInfoActivity();
        }
        // Every click closes the menu and notifies desktopView.
        hideMenu();
    }

    /**
     * x and y come from DesktopView.attach, already clamped to fit inside the desktop. Only
     * visibility, position and the flag change here, so the rows must already have been built by
     * createMenu.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
        isWallpaperMenuShowing = true;
    }
}
