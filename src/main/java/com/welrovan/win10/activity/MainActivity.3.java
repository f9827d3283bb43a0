package com.welrovan.win10.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.R;
import com.welrovan.win10.apps.AppListEntry;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.DesktopApp;
import com.welrovan.win10.dao.DesktopAppDao;
import com.welrovan.win10.dao.HiddenApp;
import com.welrovan.win10.dao.StartMenuItem;
import com.welrovan.win10.dao.TaskBarItem;
import com.welrovan.win10.dao.ThemeAppIcon;
import com.welrovan.win10.dao.ThemeAppIconDao;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.ThemeInfoDao;
import com.welrovan.win10.dialog.BlurDialog;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.ParsedItem;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.callback.Listeners.DataChangeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import desktop.data.AdsItem;
import desktop.model.DesktopItem;
import desktop.util.ItemRepository;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity
        implements View.OnClickListener, SurfaceHolder.Callback, DataChangeListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    Target target;
    ArrayList<AppListEntry> appList;
    ArrayList<ParsedItem> parsedXMLInfo;
    int bg_id;
    SharedPreferences sharedPreferences;
    boolean isThreadWorking;
    public ArrayList<DesktopItem> desktopItems;
    public String pkgeName;
    public static boolean setWallpaper = true;
    public SharedPreferences.Editor editor;
    public List<ThemeInfo> themeInfo;
    public DesktopView desktopView;
    public DesktopAppDao desktopAppsDAO;
    public List<ThemeAppIcon> themeAppIcons;
    List<HiddenApp> hiddenApps;
    private List<StartMenuItem> startMenu_list;
    private List<TaskBarItem> taskBar_list;
    private ThemeInfoDao themeInfoDao;
    private ThemeAppIconDao themeAppIconsDAO;
    private List<DesktopApp> desktopDaoApps;
    private TextView tv_bluetooth;

    // Applies the parsed theme entries: icons, system shortcuts, colours, blur settings and wallpaper.
    final void getIdsArray() {
        // Both the in-memory lists and the two tables are emptied before the theme package's
        // resources are looked up. If that lookup fails, the tables stay empty and nothing below
        // runs.
        if (themeInfo != null) {
            themeInfo.clear();
        }
        if (themeAppIcons != null) {
            themeAppIcons.clear();
        }

        themeInfoDao.deleteAll();
        themeAppIconsDAO.deleteAll();

        Resources mResources = null;
        PackageManager pm = getPackageManager();
        try {
            mResources = pm.getResourcesForApplication(AppUtils.getPkgName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (mResources != null) {
            // The first parsed entry is reserved for the icon background. Its pkgName holds a
            // drawable name, not a package, so parsedXMLInfo must not be empty here.
            bg_id = mResources.getIdentifier(parsedXMLInfo.get(0).pkgName, "drawable", AppUtils.getPkgName(this));
            Bitmap icon_bg_bitmap = ItemRepository.drawableToBitmap(this, ItemRepository.getBitmapFromPKG(this, pkgeName, bg_id), true);
            desktopView.setIconBg(icon_bg_bitmap);

            int taskbar_id = -1;
            boolean blur_approval = false;
            for (int i = 0; i < parsedXMLInfo.size(); i++) {

                for (int j = 0; j < appList.size(); j++) {
                    if (!appList.get(j).isSection()) {
                        // This is a substring match. One theme entry applies to every listed app
                        // whose package name appears inside the entry's pkgName, and section
                        // headers are skipped because they are not AppItem.
                        if (parsedXMLInfo.get(i).pkgName.contains(((AppItem) appList.get(j)).pkg)) {
                            saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).pkg, bg_id);

                            // The icon row is only inserted once per label. The desktop item is
                            // still updated on every match, so re-applying a theme refreshes icons
                            // without duplicating rows.
                            if (themeAppIconsDAO.getItem(((AppItem) appList.get(j)).label).size() == 0) {
                                themeAppIconsDAO.save(pkgeName, parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).label, "AppIcon");

                            }
                            ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).label, "AppIcon");
                        }
                    }
                }

                // The else-if chain also runs for entries that already matched an app above.
                // Because each test is contains(), the first key found in pkgName wins, so a new
                // key that contains an earlier one must be placed before it.
                if (parsedXMLInfo.get(i).pkgName.contains("computer.user")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.user", bg_id);
                    ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.shortcut_user), "SystemIcon");
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.this.pc")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.this.pc", bg_id);
                    ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.shortcut_pc), "SystemIcon");
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.recycle.bin")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.recycle.bin", bg_id);
                    ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.shortcut_recyle_bin), "SystemIcon");
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.network")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.network", bg_id);
                    ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.shortcut_network), "SystemIcon");
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.theme")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.theme", bg_id);
                    ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.shortcut_theme), "SystemIcon");
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.normal.startmenu")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.normal.startmenu", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.selected.startmenu")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.selected.startmenu", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.arrow")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.taskbar.arrow", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.people")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.taskbar.people", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.notification")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.notification", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.new.notification")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.new.notification", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.recent.apps.icon")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.recent.apps.icon", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.desktop.newfolder")) {
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.desktop.newfolder", bg_id);
                    ItemRepository.updateFolderIcon(pkgeName, parsedXMLInfo.get(i).iconName, "AppFolderIcon");

                    PreferenceUtils.setThemeFolderName(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.height")) {
                    // The height is stored as the raw theme string and only takes effect through
                    // setTaskbarHeight() after the loop.
                    editor.putString("taskbar_height", parsedXMLInfo.get(i).iconName);
                    editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.background")) {

                    // getIdentifier returns 0 when the drawable is missing. The later check
                    // taskbar_id > 0 then falls back to a null background.
                    int bg_taskbar_id = mResources.getIdentifier(parsedXMLInfo.get(i).iconName, "drawable", AppUtils.getPkgName(this));
                    taskbar_id = bg_taskbar_id;
                    editor.putString("taskbar_drawable_id", String.valueOf(taskbar_id));
                    editor.apply();

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.taskbar.background", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.color")) {
                    editor.putString("taskbar_color", parsedXMLInfo.get(i).iconName);
                    editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.menu.color")) {
                    editor.putString("startmenu_color", parsedXMLInfo.get(i).iconName);
                    editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.desktop.apps.color")) {
                    PreferenceUtils.setDesktopAppColor(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.time.color")) {
                    PreferenceUtils.setTimeColor(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.action.center.button.color")) {
                    PreferenceUtils.setActionCenterButtonColor(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.blur.radius")) {
                    PreferenceUtils.setBlurRadius(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.blur.downsample")) {
                    PreferenceUtils.setDownSample(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.scale.fit")) {
                    PreferenceUtils.setScaleType(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.blur.enable")) {
                    // Only the exact string "true" asks for blur. Any other value leaves
                    // blur_approval false.
                    if (parsedXMLInfo.get(i).iconName.equals("true")) {
                        blur_approval = true;
                    }
                }
            }

            // This must come after the loop, which is where the theme writes taskbar_height.
            setTaskbarHeight();

            // A theme that wants blur asks the user first if blur is still disabled.
            if (PreferenceUtils.getBlurEnabled(this) || !blur_approval) {
                setOpacity();
            } else {
                new BlurDialog(this).showDialog();
            }

            int wallpaperID = mResources.getIdentifier("wallpaper2", "drawable", AppUtils.getPkgName(this));
            // wallpaper2 is only used from API 18 on. Below that, or when it is absent, funbg is
            // tried. If neither exists, the current wallpaper is kept.
            if (wallpaperID <= 0 || Build.VERSION.SDK_INT < 18) {
                int oldWallpaperID = mResources.getIdentifier("funbg", "drawable", AppUtils.getPkgName(this));
                if (oldWallpaperID > 0) {
                    setWallpaper(oldWallpaperID);
                }
            } else {
                setWallpaper(wallpaperID);
            }

            // The lists are refilled from the tables after the loop, so they hold exactly the rows
            // saved above.
            themeInfo.addAll(themeInfoDao.getAll());
            themeAppIcons.addAll(themeAppIconsDAO.getAll());

            if (taskbar_id > 0) {
                Drawable background = mResources.getDrawable(taskbar_id);
                // "#000206" is used when the theme gave no taskbar colour. Color.parseColor throws
                // IllegalArgumentException on a malformed stored string.
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                        Color.parseColor(getTaskbarColor()),
                        background);
            } else {
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                        Color.parseColor(getTaskbarColor()),
                        null);
            }

            changeTaskBarIcons();
            changeNotiAndStartMenuIcon();

            editor.putInt("color_pos", -1);
            editor.apply();
        }
    }

    /**
     * Keeps the first size with the smallest width*height, so an earlier size wins a tie. Returns
     * null when no sizes are reported.
     */
    private Camera.Size getSmallestPictureSize(Camera.Parameters parameters) {
        Camera.Size result = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (result == null) {
                result = size;
            } else {
                int resultArea = result.width * result.height;
                int newArea = size.width * size.height;

                if (newArea < resultArea) result = size;
            }
        }
        return result;
    }

    private Camera.Size getSmallestPreviewSize(Camera.Parameters parameters) {
        Camera.Size result;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // Returns null for an empty list, otherwise the last listed size.
        if (sizes.size() > 0) {
            result = sizes.get(sizes.size() - 1);
        } else {
            result = null;
        }
        return result;
    }

    // Start menu colour with its alpha replaced by the blur opacity, or by DD without blur.
    final String getTaskbarColor() {
        // The stored colour must be #AARRGGBB, because substring(3) drops "#" and the two alpha
        // digits. For example, "#77171717" with blur opacity "99" gives "#99171717", and without
        // blur it gives "#DD171717".
        String start_menu_color = sharedPreferences.getString("startmenu_color", "#77171717");
        if (PreferenceUtils.getBlurEnabled(this)) {
            String performance_color = PreferenceUtils.getBlurOpacity(this);
            return "#" + performance_color + start_menu_color.substring(3);
        } else {
            return "#DD" + start_menu_color.substring(3);
        }
    }

    final void hideDesktopShortcuts() {
        // Only the first desktop item whose label matches a hidden app is replaced. The empty
        // placeholder keeps the other items at their positions.
        for (int i = 0; i < hiddenApps.size(); i++) {
            for (int j = 0; j < desktopItems.size(); j++) {
                if (hiddenApps.get(i).name.equals(desktopItems.get(j).label)) {
                    desktopItems.set(j, new DesktopItem("", "AppEmpty", "transparent", ""));
                    AdsItem.deleteItem(desktopItems.get(j));
                    break;
                }
            }
        }
    }

    final void isBluetoothOn() {
        // getDefaultAdapter() returns null on devices without Bluetooth, which is shown the same
        // as Bluetooth off.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            tv_bluetooth.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            tv_bluetooth.setBackgroundColor(ContextCompat.getColor(this, R.color.tree_color_5));
        }
    }

    /**
     * Returns the index of the first item with this name, or -1 when there is none.
     */
    private int isStartMenuItemExist(String name) {
        if (startMenu_list.size() > 0) {
            for (int i = 0; i < startMenu_list.size(); i++) {
                if (startMenu_list.get(i).name.equals(name))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first item with this name, or -1 when there is none.
     */
    private int isTaskBarItemExist(String name) {
        if (taskBar_list.size() > 0) {
            for (int i = 0; i < taskBar_list.size(); i++) {
                if (taskBar_list.get(i).name.equals(name))
                    return i;
            }
        }
        return -1;
    }

    private void loadAdImage(String pkg_name) {
        // Picasso holds a Target only weakly, so it is kept in a field to stay alive until the
        // image arrives. With a null package the target is still replaced but nothing is loaded.
        target = new AdImageTarget(this);
        String img_url = "http://apps.example/api/AppIcons/images/append_app_name_here.png";

        if (pkg_name != null) {
            img_url = img_url.replace("append_app_name_here", pkg_name);
            Picasso.get()
                    .load(img_url)
                    .into(target);
        }
    }

    final void loadApps(Boolean checkID) {
        // At most one loader runs while isThreadWorking is true. Calls made meanwhile are dropped,
        // not queued.
        if (!isThreadWorking) {
            isThreadWorking = true;
            new Thread(new AppLoader(this, checkID)).start();
        }
    }

    private void makeDesktopAppsList() {
        desktopItems.clear();
        desktopAppsDAO.deleteAll();
        desktopDaoApps = desktopAppsDAO.getAll();

        // Every shortcut key except the network one defaults to present. The default is written
        // back so the key exists afterwards. The order of the adds is the order on the desktop.
        if (sharedPreferences.getBoolean("isUserShortcutPresent", true)) {
            desktopItems.add(new DesktopItem(getString(R.string.shortcut_user), "SystemIcon", "user", "computer.user"));
            editor.putBoolean("isUserShortcutPresent", true);
            editor.commit();
        }
        if (sharedPreferences.getBoolean("isThisPcShortcutPresent", true)) {
            desktopItems.add(new DesktopItem(getString(R.string.shortcut_pc), "SystemIcon", "this_pc", "computer.this.pc"));
            editor.putBoolean("isThisPcShortcutPresent", true);
            editor.commit();
        }

        if (sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {

            // The recycle bin icon reflects checkIfEmpty(): an empty bin gets the plain icon,
            // otherwise the filled one.
            if (checkIfEmpty()) {
                desktopItems.add(new DesktopItem(getString(R.string.shortcut_recyle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin"));
            } else {
                desktopItems.add(new DesktopItem(getString(R.string.shortcut_recyle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin"));
            }
            editor.putBoolean("isRecycleBinShortcutPresent", true);
            editor.commit();
        }
        if (sharedPreferences.getBoolean("isNetworkShortcutPresent", false)) {
            desktopItems.add(new DesktopItem(getString(R.string.shortcut_network), "SystemIcon", "network_icon", "computer.network"));
            editor.putBoolean("isNetworkShortcutPresent", true);
            editor.commit();
        }
        if (sharedPreferences.getBoolean("isThemesShortcutPresent", true)) {
            desktopItems.add(new DesktopItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme"));
            editor.putBoolean("isThemesShortcutPresent", true);
            editor.commit();
        }
        // These three app shortcuts are shown by default, but unlike the system shortcuts their
        // keys are never written here.
        if (sharedPreferences.getBoolean("isWhatsAppShortcutPresent", true)) {
            desktopItems.add(new DesktopItem("WhatsApp", "AppIcon", "whatsapps", "com.whatsapp", 0));
        }
        if (sharedPreferences.getBoolean("isYouTubeShortcutPresent", true)) {
            desktopItems.add(new DesktopItem("YouTube", "AppIcon", "youtube_icon", "com.google.android.youtube", 0));
        }
        if (sharedPreferences.getBoolean("isGoogleShortcutPresent", true)) {
            desktopItems.add(new DesktopItem("Google", "AppIcon", "google_icon", "com.google.android.googlequicksearchbox", 0));

        }

        for (int j = 0; j < desktopDaoApps.size(); j++) {
            if (desktopDaoApps.get(j).isApp) {
                desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppIcon", desktopDaoApps.get(j).pkg, desktopDaoApps.get(j).infoName, desktopDaoApps.get(j).isHidden, desktopDaoApps.get(j).noti_count));
            } else if (desktopDaoApps.get(j).folderIconIndex != -1) {
                if (desktopDaoApps.get(j).pkg.contains("/")) {
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "FileFolderIcon", getResources().getStringArray(R.bool.abc_config_actionMenuItemAllCaps)[desktopDaoApps.get(j).folderIconIndex], desktopDaoApps.get(j).pkg));
                } else {
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppFolderIcon", getResources().getStringArray(R.bool.abc_config_actionMenuItemAllCaps)[desktopDaoApps.get(j).folderIconIndex], desktopDaoApps.get(j).pkg));
                }
            } else {
                if (desktopDaoApps.get(j).pkg.contains("/"))
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "FileFolderIcon", "dir_icon", desktopDaoApps.get(j).pkg));
                else
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppFolderIcon", "dir_icon", desktopDaoApps.get(j).pkg));
            }
        }
    }

    final void openCallApp() {
        int id_call = isTaskBarItemExist("call");
        if (id_call != -1) {
            try {
                // An explicit component is only used when pkg does not split into exactly two
                // dot-separated parts and infoName is set. Otherwise the package's launch intent
                // is used, and any failure is only logged.
                String[] array_splitted = taskBar_list.get(id_call).pkg.split("\\.");
                if (array_splitted.length != 2 && taskBar_list.get(id_call).infoName != null && !taskBar_list.get(id_call).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(taskBar_list.get(id_call).pkg, taskBar_list.get(id_call).infoName);
                    intent.setComponent(comp);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(id_call).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String phone_pkg_name = sharedPreferences.getString("phone_pkg", "");
                String phone_pkg_info = sharedPreferences.getString("phone_info", "");

                // A stored phone app needs both the package and the activity name. With either
                // missing, an empty tel: URI opens the dialer with no number.
                if (!phone_pkg_name.isEmpty() && !phone_pkg_info.isEmpty()) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(phone_pkg_name, phone_pkg_info);
                    intent.setComponent(comp);
                    startActivity(intent);
                } else {
                    Intent startDialer = new Intent(Intent.ACTION_DIAL);
                    startDialer.setData(Uri.parse("tel:"));
                    startActivity(startDialer);
                }
            } catch (Exception e) {
                // Any failure to start the phone app or the dialer, such as no activity to handle
                // it, shows this toast.
                Toast.makeText(this, "Telephone app not found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
