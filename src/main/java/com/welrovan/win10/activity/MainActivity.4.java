package com.welrovan.win10.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.adapter.SectionAdapter;
import com.welrovan.win10.dao.TaskBarDao;
import com.welrovan.win10.dao.TaskBarItem;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.ThemeInfoDao;
import com.welrovan.win10.dialog.ErrorDialog;
import com.welrovan.win10.model.AppIconList;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.NewAppsResponse;
import com.welrovan.win10.model.NewGamesResponse;
import com.welrovan.win10.model.SectionItem2;
import com.welrovan.win10.model.location.GpsTracker;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.callback.Listeners.DataChangeListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import db.ads.AdsItem;
import db.desktop.DesktopItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static boolean isAdRemoved;
    public ArrayList<AppItem> allApps;
    AppIconList appIconObj;
    public RelativeLayout bottom_layer;
    Camera cam;
    public DesktopView desktopView;
    public SharedPreferences.Editor editor;
    GpsTracker gps;
    RelativeLayout grid_layout;
    ImageView iv_gsmSignalInfo;
    Resources resources;
    SectionedRecyclerViewAdapter sectionAdapter;
    SharedPreferences sharedPreferences;
    TaskBarDao taskBarDao;
    private List<TaskBarItem> taskBar_list;
    public List<ThemeInfo> themeInfo;
    private ThemeInfoDao themeInfoDao;
    int brightness;

    final void openChromeApp() {
        int index = isTaskBarItemExist("chrome");
        if (index != -1) {
            try {
                // An explicit component is built only when the stored package does not split into
                // exactly two dot-separated parts and an activity name is stored. Every other
                // entry is launched through the package's launch intent.
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null
                        && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    // getLaunchIntentForPackage returns null for a package that is not installed.
                    // That case ends in the catch below and is only logged.
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent browserIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome");
                // Any failure to open Chrome, including it not being installed, shows the error
                // dialog rather than crashing.
                startActivity(new Intent(browserIntent));

            } catch (Exception e) {
                new ErrorDialog(this, "com.android.chrome", R.id.imageview4, "", true).showDialog();

            }
        }
    }

    final void openDesiredNotificationActivity() {
        String fetchScreenName = PreferenceUtils.getScreen(this);
        if (fetchScreenName != null && !fetchScreenName.isEmpty()) {
            int c;
            // The case values are the String.hashCode of the literal compared inside each case. A
            // hash match whose equals fails falls through to the next case and ends at default
            // with c = -1.
            switch (fetchScreenName.hashCode()) {
                case -381820416:

                    if (fetchScreenName.equals("lock_screen")) {
                        c = 1;
                        break;
                    }
                case -218615241:

                    if (fetchScreenName.equals("more_app")) {
                        c = 2;
                        break;
                    }
                case 110327241:

                    if (fetchScreenName.equals("theme")) {
                        c = 0;
                        break;
                    }
                default:
                    c = -1;
                    break;
            }
            switch (c) {
                case 0:
                    // Request codes 20 and 24 tell the two ActivityThemes launches apart when
                    // results come back.
                    startActivityForResult(new Intent(this, ActivityThemes.class).putExtra("isThemeActivity", true), 20);

                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    break;
                case 1:
                    startActivity(new Intent(this, ActivityLiveWallpaper.class).putExtra("fetchString", "AppLockScreen"));
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    break;
                case 2:
                    startActivityForResult(new Intent(this, ActivityThemes.class).putExtra("isThemeActivity", false), 24);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    break;
            }
            // The stored screen name is cleared after every attempt, known or not, so the target
            // screen opens at most once per stored value.
            PreferenceUtils.setScreen(this, "");
        }
    }

    private void openMSGApp() {
        try {
            // From API 19 a plain-text send is aimed at the default SMS app. Without a default
            // package, the system picks the handler.
            if (Build.VERSION.SDK_INT >= 19) {
                String defaultSmSpackageName = Telephony.Sms.getDefaultSmsPackage(this);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");


                if (defaultSmSpackageName != null) // A crash could occur in case of null reference
                {
                    sendIntent.setPackage(defaultSmSpackageName);
                }
                startActivity(sendIntent);
            } else {
                Intent defaultsmsspackageName = new Intent(Intent.ACTION_VIEW);
                defaultsmsspackageName.setData(Uri.parse("sms:"));
                startActivity(defaultsmsspackageName);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "Messaging app not found", Toast.LENGTH_SHORT).show();
        }
    }

    final void openMessageApp() {
        int index = isTaskBarItemExist("message");
        if (index != -1) {
            try {
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null
                        && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // When the taskbar has no message entry, the package stored under "msg_pkg" is
                // tried, defaulting to Google Messages. Any failure falls back to openMSGApp.
                Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(sharedPreferences.getString("msg_pkg", "com.google.android.apps.messaging"));
                startActivity(i);

            } catch (Exception e) {
                // Fall back to the system messaging app
                openMSGApp();

            }
        }

    }

    private void parseAppsResponse(String response) {
        Gson gson = new Gson();
        try {
            appIconObj = gson.fromJson(response, AppIconList.class);

            if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
                boolean isAlreadyExist = false;
                for (int i = 0; i < allApps.size(); i++) {
                    // Only the first AppIcons entry is considered. An empty list or a null
                    // response throws here and is swallowed by the catch below.
                    if (appIconObj.AppIcons.get(0).pkg.equals(allApps.get(i).pkg)) {
                        isAlreadyExist = true;
                        break;
                    }
                }

                // The shortcut is also skipped when the first "Desktop" ad item already carries
                // the same package.
                if (!isAlreadyExist) {
                    List<AdsItem> items = AdsItem.getAdsItem("Desktop");
                    if (items.size() > 0) {
                        if (items.get(0).pkg.equals(appIconObj.AppIcons.get(0).pkg)) {
                            isAlreadyExist = true;

                        }
                    }

                }
                // A stored promotion package that differs from the newly served one is cleared
                // first. This lets the new entry be added in this same call.
                if (!sharedPreferences.getString("promotionAppPkg", "").isEmpty()) {
                    if (!appIconObj.AppIcons.get(0).pkg.equals(sharedPreferences.getString("promotionAppPkg", ""))) {
                        editor.putString("promotionAppPkg", "");
                        editor.apply();
                    }
                }


                // A shortcut is added only when the app is not already present and no promotion
                // package remains stored.
                if (!isAlreadyExist && sharedPreferences.getString("promotionAppPkg", "").isEmpty()) {
                    addShortcut(new DesktopItem(appIconObj.AppIcons.get(0).name, "AppAdIcon", appIconObj.AppIcons.get(0).pkg, appIconObj.AppIcons.get(0).icon, appIconObj.AppIcons.get(0).time));
                    desktopView.refreshAppGrid();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void parseResponse(String response) {
        Gson gson = new Gson();
        try {
            // The response type is chosen by substring. Text containing both "NewGames" and
            // "NewApps" is parsed as games only.
            if (response.contains("NewGames")) {
                NewGamesResponse newGames = gson.fromJson(response, NewGamesResponse.class);
                ArrayList<SectionItem2> section3_list = new ArrayList<>();
                // An empty list leaves the existing section in place. A non-empty one replaces it
                // under the same key.
                if (newGames.NewGames.size() > 0) {
                    for (int j = 0; j < newGames.NewGames.size(); j++) {
                        section3_list.add(new SectionItem2(newGames.NewGames.get(j).name,
                                newGames.NewGames.get(j).pkg,
                                newGames.NewGames.get(j).image, "Games_ads"));

                    }
                    sectionAdapter.removeSection("play_and_explore");
                    sectionAdapter.addSection("play_and_explore", new SectionAdapter(this, getString(R.string.play_and_explore), section3_list));
                }
            } else if (response.contains("NewApps")) {
                NewAppsResponse newApps = gson.fromJson(response, NewAppsResponse.class);
                ArrayList<SectionItem2> appsList = new ArrayList<>();
                if (newApps.NewApps.size() > 0) {
                    for (int k = 0; k < newApps.NewApps.size(); k++) {
                        appsList.add(new SectionItem2(newApps.NewApps.get(k).name, newApps
                                .NewApps.get(k).pkg, newApps
                                .NewApps.get(k).image, "Apps_ads"));
                    }
                    sectionAdapter.removeSection("apps");
                    sectionAdapter.addSection("apps", new SectionAdapter(this, getString(R.string.apps), appsList));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the list always redraws.
        sectionAdapter.notifyDataSetChanged();
    }

    private void refreshContactsAdapter() {
        ((ProgressBar) findViewById(R.id.pb_contactRefresh)).setVisibility(View.VISIBLE);
        new Thread(new ContactsRefresher(this)).start();
    }

    private void refreshGridViewSize() {
        desktopView.postDelayed(new GridSizeUpdater(this), 1200);
    }

    private void refreshWeather(boolean refresh) {
        // The first call creates the tracker. Later calls only ask it for a fresh location.
        if (gps == null) {
            gps = new GpsTracker(this);
        } else {
            gps.getLocation();
        }
        if (gps.canGetLocation()) {

            // The weather refresh is scheduled only when a location is obtainable, and it runs 6
            // seconds later.
            grid_layout.postDelayed(new WeatherRefresher(this, refresh), 6000);
        }
    }

    private void releaseCamera() {
        if (cam != null) {
            // The preview is stopped and its callback cleared before release. Nulling the field
            // makes repeated calls a no-op.
            cam.stopPreview();
            cam.setPreviewCallback(null);
            cam.release();
            cam = null;
        }
    }

    final void removeAds() {
        findViewById(R.id.btn_cerrar).setVisibility(View.INVISIBLE);
        findViewById(R.id.ly_adContainer).setVisibility(View.INVISIBLE);

        if (sectionAdapter != null) {
            // The sections are rebuilt from the local lists, replacing any sections filled from a
            // server response.
            sectionAdapter.removeAllSections();
            sectionAdapter.addSection("life_at_a_glance", new SectionAdapter(this, getString(R.string.life_at_a_glance), getLifeAtGlanceList()));
            sectionAdapter.addSection("play_and_explore", new SectionAdapter(this, getString(R.string.play_and_explore), getPlaySectionList()));
            sectionAdapter.addSection("apps", new SectionAdapter(this, getString(R.string.apps), getAppsSectionList()));
            sectionAdapter.notifyDataSetChanged();
        }
        List<AdsItem> modelItemList = AdsItem.getAdsItem("Desktop");
        // Only the first "Desktop" ad item is deleted. Its fields, including the id, are copied
        // into a DesktopItem because deleteItem takes that type.
        if (modelItemList.size() > 0) {
            DesktopItem item = new DesktopItem();
            item.mID = modelItemList.get(0).getId();
            item.xL = modelItemList.get(0).xL;
            item.yL = modelItemList.get(0).yL;
            item.xP = modelItemList.get(0).xP;
            item.yP = modelItemList.get(0).yP;
            item.pkg = modelItemList.get(0).pkg;
            item.label = modelItemList.get(0).label;
            item.type = modelItemList.get(0).type;
            item.useMask = modelItemList.get(0).useMask;
            item.widgetId = modelItemList.get(0).widgetId;
            item.parentFolder = modelItemList.get(0).parentFolder;
            item.useTheme = modelItemList.get(0).useTheme;
            item.themePackage = modelItemList.get(0).themePackage;
            item.themeResIdName = modelItemList.get(0).themeResIdName;
            item.url = modelItemList.get(0).url;
            item.resIdName = modelItemList.get(0).resIdName;
            item.time = modelItemList.get(0).time;
            item.infoName = modelItemList.get(0).infoName;
            item.noti_count = modelItemList.get(0).noti_count;
            item.folderIconIndex = modelItemList.get(0).folderIconIndex;
            item.isHidden = modelItemList.get(0).isHidden;
            item.isSystemWidget = modelItemList.get(0).isSystemWidget;
            AdsItem.deleteItem(item);

            desktopView.refreshAppGrid();
        }
    }

    final void replaceTaskBarApp() {
        // The DAO is created lazily. The list is reloaded from it before the icons are redrawn, so
        // they reflect the stored state.
        if (taskBarDao == null) {

            taskBarDao = new TaskBarDao();
        }
        taskBar_list = taskBarDao.getAll();
        changeTaskBarIcons();
    }

    private int saveThemeInfoToDB(String drawableName, String name, int Category) {
        // getIdentifier returns 0 for an unknown drawable name. Only positive ids are saved, and 0
        // is returned to the caller.
        int index = resources.getIdentifier(drawableName, "drawable", AppUtils.getPkgName(this));
        if (index > 0) {
            themeInfoDao.save(index, name, Category, drawableName);
        }
        return index;
    }

    private void setBlurRadius(int colour) {

        // Below KitKat, or with blur turned off, all three views get radius 0. The stored radius
        // and downsample strings must parse as floats, or parseFloat throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !PreferenceUtils.getBlurEnabled(this)) {
            ((RealtimeBlurView) findViewById(R.id.blurView)).setBlurRadius(0.0f);
            ((RealtimeBlurView) findViewById(R.id.blurView_senddeck)).setBlurRadius(0.0f);
            ((RealtimeBlurView) findViewById(R.id.blurView_search)).setBlurRadius(0.0f);
        } else {
            ((RealtimeBlurView) findViewById(R.id.blurView)).setBlurRadius(Float.parseFloat(PreferenceUtils.getBlurRadius(this)));
            ((RealtimeBlurView) findViewById(R.id.blurView)).setDownsampleFactor(Float.parseFloat(PreferenceUtils.getDownSample(this)));
            ((RealtimeBlurView) findViewById(R.id.blurView_senddeck)).setBlurRadius(Float.parseFloat(PreferenceUtils.getBlurRadius(this)));
            ((RealtimeBlurView) findViewById(R.id.blurView_senddeck)).setDownsampleFactor(Float.parseFloat(PreferenceUtils.getDownSample(this)));
            ((RealtimeBlurView) findViewById(R.id.blurView_search)).setBlurRadius(Float.parseFloat(PreferenceUtils.getBlurRadius(this)));
            ((RealtimeBlurView) findViewById(R.id.blurView_search)).setDownsampleFactor(Float.parseFloat(PreferenceUtils.getDownSample(this)));
        }
        ((RealtimeBlurView) findViewById(R.id.blurView)).setOverlayColor(colour);
        ((RealtimeBlurView) findViewById(R.id.blurView_senddeck)).setOverlayColor(colour);
        ((RealtimeBlurView) findViewById(R.id.blurView_search)).setOverlayColor(colour);

    }

    // Steps the screen brightness up by one level, wrapping back to the lowest level
    private void setBrightness() {
        // Worked levels: 0–3 becomes 66, 4–66 becomes 129, 67–129 becomes 192, 130–192 becomes
        // 255, and 193–255 wraps to 3. A value outside 0–255 is written back unchanged.
        if (brightness >= 0 && brightness <= 3) {
            brightness = 3;
            brightness += 63;
        } else if (brightness >= 4 && brightness <= 66) {
            brightness = 66;
            brightness += 63;
        } else if (brightness >= 67 && brightness <= 129) {
            brightness = 129;
            brightness += 63;
        } else if (brightness >= 130 && brightness <= 192) {
            brightness = 192;
            brightness += 63;
        } else if (brightness >= 193 && brightness <= 255) {
            brightness = 3;
        }
        // Mode 1 is automatic brightness in Android settings. It is switched to manual first,
        // because otherwise the level written below would not take effect.
        if (getBrightMode() == 1) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
        }
        Settings.System.putInt(getContentResolver(), "screen_brightness", this.brightness);
    }

    private void setCalendarDate() {
        ((MaterialCalendarView) findViewById(R.id.calendarView)).setDateSelected(CalendarDay.today(), true);
        ((MaterialCalendarView) findViewById(R.id.calendarView)).setOnDateChangedListener(new CalendarDateListener(this));
    }

    private void setGSMSignalLevel(int level) {
        // Does nothing until the signal view exists. Levels 0–4 get their own image; any other
        // level shows the flight-mode image.
        if (iv_gsmSignalInfo != null) {
            switch (level) {
                case 0:
                    iv_gsmSignalInfo.setImageResource(R.drawable.flightmode_0);
                    return;
                case 1:
                    iv_gsmSignalInfo.setImageResource(R.drawable.flightmode_1);
                    return;
                case 2:
                    iv_gsmSignalInfo.setImageResource(R.drawable.signal_flightmode2);
                    return;
                case 3:
                    iv_gsmSignalInfo.setImageResource(R.drawable.signal_flightmode3);
                    return;
                case 4:
                    iv_gsmSignalInfo.setImageResource(R.drawable.signal_flightmode4);
                    return;
                default:
                    iv_gsmSignalInfo.setImageResource(R.drawable.flight_mode);
                    return;
            }
        }
    }

    private void setTaskBarIcon(String pkge, String infoName, ImageButton imageBtn) {
        int SelectedPos = -1;
        // Theme entries take priority. Without any, built-in images are used for the three fixed
        // keys and the package or activity icon for everything else.
        if (themeInfo != null && themeInfo.size() > 0) {
            PackageManager packageManager = getPackageManager();

            try {
                int i;
                Resources res = packageManager.getResourcesForApplication(AppUtils.getPkgName(this));
                if (res == null) {
                    return;
                }
                boolean isThemedIcon = false;
                // The loop does not break, so when several entries match by package or icon name,
                // the last one wins.
                for (i = 0; i < themeInfo.size(); i++) {
                    if (themeInfo.get(i).pkgName.equalsIgnoreCase(pkge) || themeInfo.get(i).iconName.equals(pkge)) {
                        isThemedIcon = true;
                        SelectedPos = i;
                    }
                }

                if (isThemedIcon) {
                    try {
                        imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, res.getDrawable(themeInfo.get(SelectedPos).drawableID), false));
                        imageBtn.setBackgroundColor(Color.TRANSPARENT);
                        return;
                    } catch (Exception e) {
                        try {
                            imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, packageManager.getApplicationIcon(pkge), false));
                            imageBtn.setBackgroundColor(Color.TRANSPARENT);
                            return;
                        } catch (PackageManager.NameNotFoundException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                }
                imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, packageManager.getApplicationIcon(pkge), false));
                imageBtn.setBackgroundColor(Color.TRANSPARENT);
            } catch (PackageManager.NameNotFoundException e3) {
                e3.printStackTrace();
            }
        } else {
            int c;
            // Same hash-then-equals pattern as the screen-name switch. Only the exact strings
            // "phone", "sms" and "com.android.chrome" reach cases 1, 2 and 0.
            switch (pkge.hashCode()) {
                case 106642798:
                    if (pkge.equals("phone")) {
                        c = 1;
                        break;
                    }
                case 114009:

                    if (pkge.equals("sms")) {
                        c = 2;
                        break;
                    }
                case 256457446:

                    if (pkge.equals("com.android.chrome")) {
                        c = 0;
                        break;
                    }
                default:
                    c = -1;
                    break;
            }
            switch (c) {
                case 0:
                    imageBtn.setImageResource(R.id.text_rc);
                    return;
                case 1:
                    imageBtn.setImageResource(R.drawable.ic_tab_call);
                    return;
                case 2:
                    imageBtn.setImageResource(R.drawable.sms);
                    return;
                default:
                    try {
                        // The activity's own icon is used when an activity name is given and
                        // resolves. Otherwise the application icon is shown.
                        if (infoName == null || infoName.isEmpty()) {
                            imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, getPackageManager().getApplicationIcon(pkge), false));
                        } else {
                            ActivityInfo actinfo = AppUtils.getActivityInfo(this, pkge, infoName);
                            if (actinfo != null) {
                                imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, actinfo.loadIcon(getPackageManager()), false));
                            } else {
                                imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, getPackageManager().getApplicationIcon(pkge), false));
                            }


                        }
                        return;
                    } catch (PackageManager.NameNotFoundException e4) {
                        e4.printStackTrace();
                        return;
                    }
            }
        }
    }

    private void setTaskBarTransparency(int colour) {
        if (!PreferenceUtils.getTransparentTaskbar(this)) {
            bottom_layer.setBackgroundColor(colour);
        } else {
            // Alpha 128 of 255 gives about half opacity, keeping the RGB values. For example,
            // 0xFF0078D7 becomes 0x800078D7.
            bottom_layer.setBackgroundColor(Color.argb(128, Color.red(colour), Color.green(colour), Color.blue(colour)));
        }
        // Padding is reset to zero in both modes.
        bottom_layer.setPadding(0, 0, 0, 0);
    }

}
