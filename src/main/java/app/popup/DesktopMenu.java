/*
 * Builds the desktop's personalize popup with eight fixed rows and routes each row to a screen, a
 * dialog or one of DesktopView's side panels. The constructor inflates the shell and creates a
 * single default-preferences editor, which it hands to the desktop-icons dialog. createMenu fills
 * the rows and tags each with its index, and onClick dispatches on that tag. Rows 1 and 3 open
 * DesktopView panels and leave the popup showing. Every other click closes it through hideMenu,
 * which also tells DesktopView to hide its menu. Rows that start activities cast the context to
 * Activity, so it must be one.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welrovan.win10.activity.ActivityColors;
import com.welrovan.win10.activity.ActivityLiveWallpaper;
import com.welrovan.win10.activity.ActivityThemes;
import com.welrovan.win10.dialog.FolderDialog;
import com.welrovan.win10.dialog.DesktopIconsDialog;
import app.model.MenuEntry;

import java.util.ArrayList;

public class DesktopMenu implements View.OnClickListener {
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;

    /**
     * Final because the popup drives this view's folder, widgets and wallpaper panels and its
     * hideMenu.
     */
    private final DesktopView desktopView;
    private SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused for every DesktopIconsDialog, so edits from
     * different dialogs share one editor.
     */
    public SharedPreferences.Editor editor;

    public DesktopMenu(Context context, DesktopView desktopView) {
        this.desktopView = desktopView;
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.popup_menu, null, false);

        menu = viewContainer.findViewById(R.id.menu);
        ImageView infoBtn = viewContainer.findViewById(R.id.popup_info_btn);
        titleTv = viewContainer.findViewById(R.id.popup_title);

        infoBtn.setOnClickListener(this);
        // -1 lies outside the row tags 0 to 7, so onClick can tell the header apart from the rows.
        infoBtn.setTag(-1);

        menu.removeAllViews();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    // create the menu
    public void createMenu() {
        titleTv.setText(R.string.personalize);

        ArrayList<MenuEntry> appMenu = new ArrayList<>();

        // Eight icons, one per row; index i here is the onClick case that row triggers, for
        // example index 4 goes to desktopIcons().
        int[] menuIcons = {R.drawable.tile_theme, R.drawable.ic_wallpapers, R.drawable.ic_colors, R.drawable.tile_more,
                R.drawable.ic_desktop_icons, R.drawable.ic_open_folder,
                R.drawable.tile_disablepty, R.drawable.ic_field_next};
        for (int i = 0; i < menuIcons.length; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.themes);
                menuEntry.icon = menuIcons[i];
            } else if (i == 1) {
                menuEntry.label = context.getString(R.string.wallpapers);
                menuEntry.icon = menuIcons[i];
            } else if (i == 2) {
                menuEntry.label = context.getString(R.string.colors);
                menuEntry.icon = menuIcons[i];
            } else if (i == 3) {
                menuEntry.label = context.getString(R.string.add_widgets);
                menuEntry.icon = menuIcons[i];
            } else if (i == 4) {
                menuEntry.label = context.getString(R.string.desktop_icons);
                menuEntry.icon = menuIcons[i];
            } else if (i == 5) {
                menuEntry.label = context.getString(R.string.create_folder);
                menuEntry.icon = menuIcons[i];
            } else if (i == 6) {
                menuEntry.label = context.getString(R.string.desktop_lock_screen);
                menuEntry.icon = menuIcons[i];
            } else {
                menuEntry.label = context.getString(R.string.desktop_more_apps);
                menuEntry.icon = menuIcons[i];
            }
            appMenu.add(menuEntry);
        }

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
            // The alert mark is shown only on rows 1 and 3, which are also the only rows whose
            // click keeps the popup open.
            if (i == 1 || i == 3) {
                View alertMark = v.findViewById(R.id.alertMark);
                alertMark.setVisibility(View.VISIBLE);
            } else {
                View alertMark = v.findViewById(R.id.alertMark);
                alertMark.setVisibility(View.GONE);
            }
            menu.addView(v);
            // With eight entries only i = 7 hides its divider; this runs after addView, but the
            // result is the same either way.
            if (i == appMenu.size() - 1) {
                View divider = v.findViewById(R.id.divider);
                divider.setVisibility(View.INVISIBLE);
            }

            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Besides clearing rows and hiding itself, this calls DesktopView.hideMenu, so the desktop's
     * own menu state is closed along with the popup.
     */
    public void hideMenu() {
        menu.removeAllViews();
        desktopView.hideMenu();
        viewContainer.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {

        if ((int) v.getTag() == -1) {
            startInfoActivity();
        } else {
            switch ((int) v.getTag()) {
                case 0:
                    themes();
                    break;
                case 1:
                    wallpapers();
                    break;
                case 2:
                    colors();
                    break;
                case 3:
                    addWidgets();
                    break;
                case 4:
                    desktopIcons();
                    break;
                case 5:
                    createFolder();
                    break;
                case 6:
                    lockScreen();
                    break;
                case 7:
                    moreApps();
                    break;
                default:
                    // nothing
                    break;
            }
        }
        // Tags 1 and 3 skip hideMenu, so the popup stays visible beside the wallpaper or widgets
        // panel. Tag 0 runs themes() and then closes, and the header tag -1 also closes.
        if ((int) v.getTag() != 1 && (int) v.getTag() != 3) {
            hideMenu();
        }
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

    private void createFolder() {
        // The folder dialog receives the DesktopView so it can act on the desktop directly.
        new FolderDialog(context, desktopView).showDialog();
    }

    private void desktopIcons() {
        // Passes the shared preferences and the single editor created in the constructor.
        new DesktopIconsDialog(context, sharedPreferences, editor).showDialog();
    }

    /**
     * Request code 20 with isThemeActivity true; moreApps opens the same activity with false and
     * code 24, so the result handler can tell the two apart.
     */
    private void themes() {
        Intent intent = new Intent(context, ActivityThemes.class);
        intent.putExtra("isThemeActivity", true);
        ((Activity) context).startActivityForResult(intent, 20);
        ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    private void moreApps() {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityThemes.class).putExtra("isThemeActivity", false), 24);
        ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Started without a result, unlike the themes, more-apps and colors rows; the "fetchString"
     * extra selects the content the activity shows.
     */
    private void lockScreen() {
        context.startActivity(new Intent(context, ActivityLiveWallpaper.class)
                .putExtra("fetchString", "AppLockScreen"));
        ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Closes the wallpaper panel first so only one panel shows. The widgets panel is built when it
     * does not exist or is hidden; if it is already showing, nothing happens.
     */
    private void addWidgets() {
        if (desktopView.wallpaperMenu != null && desktopView.wallpaperMenu.isWallpaperMenuShowing()) {
            desktopView.wallpaperMenu.hideWallpaperMenu();
        }
        if (desktopView.widgetsMenu == null) {
            desktopView.createWidgetsMenu();
        } else {
            if (!desktopView.widgetsMenu.isWidgetsMenuShowing()) {
                desktopView.createWidgetsMenu();
            }
        }
    }

    /**
     * Mirrors addWidgets. The widgets panel is closed first, and the wallpaper panel is rebuilt
     * only when it is absent or hidden.
     */
    private void wallpapers() {
        if (desktopView.widgetsMenu != null && desktopView.widgetsMenu.isWidgetsMenuShowing()) {
            desktopView.widgetsMenu.hideWidgetMenu();
        }
        if (desktopView.wallpaperMenu == null) {
            desktopView.createWallpaperMenu();
        } else {
            if (!desktopView.wallpaperMenu.isWallpaperMenuShowing()) {
                desktopView.createWallpaperMenu();
            }
        }
    }

    /**
     * Uses request code 19, distinct from themes (20) and more apps (24).
     */
    private void colors() {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityColors.class), 19);
        ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

}
