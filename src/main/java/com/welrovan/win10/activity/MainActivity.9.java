package com.welrovan.win10.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.R;
import com.welrovan.win10.adapter.ContactListAdapter;
import com.welrovan.win10.adapter.NotificationAdapter;
import com.welrovan.win10.background.SelectionBackground;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.AppSectionInfo;
import com.welrovan.win10.dao.AppSectionInfoDao;
import com.welrovan.win10.dao.DesktopApp;
import com.welrovan.win10.dao.DesktopAppDao;
import com.welrovan.win10.dao.DesktopFolderApp;
import com.welrovan.win10.dao.DesktopFolderAppDao;
import com.welrovan.win10.dao.HiddenApp;
import com.welrovan.win10.dao.HiddenAppDao;
import com.welrovan.win10.dao.PlaySectionInfo;
import com.welrovan.win10.dao.PlaySectionInfoDao;
import com.welrovan.win10.dao.RecentAppDao;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.dao.TaskBarDao;
import com.welrovan.win10.dao.ThemeAppIcon;
import com.welrovan.win10.dao.ThemeAppIconDao;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.ThemeInfoDao;
import com.welrovan.win10.dao.WidgetIdsDAO;
import com.welrovan.win10.dialog.RecentAppsDialog;
import com.welrovan.win10.model.ContactInfo;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.callback.Listeners;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import weather.widget.RamWidget;

public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    public static boolean setWallpaper = true;
    ContactListAdapter contactListAdapter;
    public TextView tv_userName;
    public LinearLayout fragment_layout, hidden_start_menu_text;
    public RelativeLayout bottom_layer, rl_main_desktop;
    private ThemeInfoDao themeInfoDao;
    public List<ThemeInfo> themeInfo;
    private ThemeAppIconDao themeAppIconsDAO;
    public List<ThemeAppIcon> themeAppIcons;
    public RamWidget ramWidget;
    ArrayAdapter cortana_adapter;
    ImageButton start, msgs, call, chrome;
    AppSectionInfoDao appsSectionInfoDao;
    PlaySectionInfoDao playSectionInfoDao;
    FileExplorerFragment myFrag;
    DrawerLayout mDrawerLayout;
    public Button folder_opened;
    ImageView iv_gsmSignalInfo, iv_volume, iv_wifi, iv_file_explorer, iv_action_center, iv_recent_thumb_one, iv_recent_thumb_two, iv_recent_thumb_three, iv_recent_thumb_four;
    private ImageView BatteryInfo;
    TextView tv_file_explorer, tv_wifi;
    private TextView tv_airplane, tv_bluetooth, tv_brightness, tv_flash, tv_location, tv_rotate;
    TaskBarDao taskBarDao;
    public DesktopAppDao desktopAppsDAO;
    public DesktopFolderAppDao desktopFolderAppsDAO;
    List<String> cortanaList;
    public WidgetIdsDAO widgetIdsDAO;
    GridView alphabets_grid;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    RelativeLayout grid_layout, rl_recent_thumbs;
    LinearLayout startMenu, ll_action_center, ll_hidden_icons, ll_hidden_calendar;
    ViewPager widgets_view_pager;
    NotificationAdapter notificationAdapter;
    HiddenAppDao hiddenAppDAO;
    RecentAppDao recentAppPackageDAO;
    List<RecentAppInfo> recentAppInfo;
    List<HiddenApp> hiddenApps;
    public boolean isShowHiddenApp;
    private boolean isShowCallBtn;
    private boolean charging;
    public DesktopView desktopView;
    public List<DesktopFolderApp> desktopFolderAppList;
    public ArrayList<ContactInfo> contactList;
    ArrayList<NotificationItem> notificationList;
    RecyclerView rv_apps_list;
    private List<DesktopApp> desktopDaoApps;
    private List<AppSectionInfo> appsSectionInfo;
    private List<PlaySectionInfo> playSectionInfo;
    private ProgressDialog pd_progressDialog;
    public String[] colors;
    SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This id is the one BatteryInfo is looked up with in onCreate, so this case handles
            // taps on the battery icon. Keep the two in sync. A missing activity is only logged,
            // with no toast.
            case android.support.v7.appcompat.R.integer.abc_config_activityShortDur: {
                try {
                    Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_cortana: {
                // Opening Cortana first closes every other popup panel, so only one is visible at
                // a time. Contacts are hidden unconditionally.
                if (ll_hidden_icons.getVisibility() == View.VISIBLE) {
                    ll_hidden_icons.setVisibility(View.GONE);
                }
                if (ll_hidden_calendar.getVisibility() == View.VISIBLE) {
                    hideCalendar();
                }
                if (ll_action_center.getVisibility() == View.VISIBLE) {
                    hideActionCenterMenu();
                }
                if (startMenu.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }
                hideContacts();
                final ExpandableLayout expandableLayout = (ExpandableLayout) findViewById(R.id.el_cortana_window);
                // Toggles. A second tap on the same icon collapses the window.
                if (expandableLayout.isExpanded()) {
                    hideCortana();
                } else {
                    expandableLayout.expand();
                }
            }
            break;
            case R.id.iv_contacts: {
                if (ll_hidden_icons.getVisibility() == View.VISIBLE) {
                    ll_hidden_icons.setVisibility(View.GONE);
                }
                if (ll_hidden_calendar.getVisibility() == View.VISIBLE) {
                    hideCalendar();
                }
                if (ll_action_center.getVisibility() == View.VISIBLE) {
                    hideActionCenterMenu();
                }
                if (startMenu.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }
                // Contacts are not shown here directly. getContactsPermission decides, so the list
                // only appears through the permission flow.
                hideCortana();
                getContactsPermission();
            }
            break;

            case R.id.iv_home_three: {
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // ADJUST_SAME with FLAG_SHOW_UI brings up the system volume panel without
                    // changing the music level.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                }
            }
            break;
            case R.id.tv_notification: {
                try {
                    // A failure to open settings shows a toast, but the action center is still
                    // hidden below either way.
                    final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this,
                            "Settings not found",
                            Toast.LENGTH_SHORT).show();
                }
                if (ll_action_center.getVisibility() == View.VISIBLE) {
                    hideActionCenterMenu();
                }
            }
            break;
            case R.id.iv_wifi: {
                // Same helper as R.id.wifi, differing only in the third argument (false here, true
                // there).
                AppUtils.wifiOnOff(this, v, false);
            }
            break;
            case R.id.wifi: {
                AppUtils.wifiOnOff(this, v, true);
            }
            break;

            case R.id.iv_bluetooth: {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, R.string.settings_not_found, Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.iv_home_one: {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    // Explicit component in com.android.phone. Devices without that activity land
                    // in the catch and get a toast.
                    intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, R.string.settings_not_found, Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.iv_airplane:
                AppUtils.airplaneMode(this);
                break;

            case R.id.wallpaper: {
                final Intent i = new Intent(MainActivity.this, SelectionBackground.class);
                // Request codes 22 and 32 to 36 each belong to one screen in this class. Keep them
                // distinct so results can be told apart.
                startActivityForResult(i, 22);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            break;

            case R.id.iv_hidden_icons:
                hideContacts();
                hideCortana();
                if (ll_hidden_calendar.getVisibility() == View.VISIBLE) {
                    hideCalendar();
                }
                // Only GONE counts as closed. Any other state, including INVISIBLE, is set to
                // GONE.
                if (ll_hidden_icons.getVisibility() == View.GONE) {
                    ll_hidden_icons.setVisibility(View.VISIBLE);
                } else {
                    ll_hidden_icons.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_hidden_calendar:
                hideCalendar();
                break;

            case R.id.bluetooth:
                AppUtils.bluetoothOnOff(this);
                break;

            case R.id.settings: {
                try {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this,
                            "Settings not found",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.data_usage:
                try {
                    Intent intent = new Intent();
                    // This tries the Settings data usage screen by explicit class first. If that
                    // throws, it falls back to data roaming settings, and only if both fail does
                    // it show a toast.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivityForResult(intent, 35);
                } catch (Exception e) {
                    try {
                        Intent dataRoamIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        startActivityForResult(dataRoamIntent, 35);
                    } catch (Exception ex) {
                        //show toast msg if feature is not found
                        Toast.makeText(this, getString(R.string.feature_not_found), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.ll_clear_all: {
                // When not charging every notification is dropped. When charging, only entries
                // whose pack is "android" or "com.android.systemui" survive.
                if (!charging) {
                    notificationList.clear();
                } else {
                    // keep system notifications, drop all others
                    int temp = notificationList.size();
                    for (int i = 0; i < temp; i++) {
                        for (int j = 0; j < notificationList.size(); j++) {
                            // Every item's pack must be non-null, since equals is called on it.
                            if (!notificationList.get(j).pack.equals("android") && !notificationList.get(j).pack.equals("com.android.systemui")) {
                                notificationList.remove(j);
                                break;
                            }
                        }
                    }
                }
                // The adapter is refreshed after any change to notificationList, followed by the
                // icon update.
                notificationAdapter.notifyDataSetChanged();
                changeNotiAndStartMenuIcon();
            }
            break;
            case R.id.hotspot: {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Explicit TetherSettings component. If it cannot be started, a toast is shown
                    // instead.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                    startActivityForResult(intent, 36);
                } catch (Exception ex) {
                    Toast.makeText(this, getString(R.string.feature_not_found), Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.flash: {
                getCameraPermission(true);
            }
            break;
            case R.id.rotate: {
                //check system write permission
                if (AppUtils.checkSystemWritePermission(this)) {
                    isAutoRotateOn();
                } else {
                    //if not granted then open permission
                    AppUtils.openAndroidPermissionsMenu(this, 32);
                }
            }
            break;
            case R.id.location: {
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 34);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.memory: {
                String temp = AppUtils.freeMemory(this);
                // freeMemory may return null, in which case no toast is shown. ramWidget is
                // refreshed only if it exists.
                if (temp != null) {
                    Toast.makeText(this, temp, Toast.LENGTH_LONG).show();
                }
                if (ramWidget != null) {
                    ramWidget.memoryInfo(this);
                }
                break;
            }
            case R.id.brightness_level: {
                // Same permission rule as rotate, with code 33. displayBrightness runs in both
                // branches.
                if (AppUtils.checkSystemWritePermission(this)) {
                    setBrightness();
                } else {
                    AppUtils.openAndroidPermissionsMenu(this, 33);
                }
                displayBrightness();
            }
            break;
            case R.id.ll_recent_thumbs:
                // The dialog gets myFrag and recentAppInfo as they are at the moment of the tap.
                final RecentAppsDialog recentAppsDialog = new RecentAppsDialog(this, myFrag, recentAppInfo);
                recentAppsDialog.showDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preferences and the single shared editor are assigned before super.onCreate, so they
        // are already set while it runs.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ComputerController.initSDK(this, "FULL_START_APP", "viewspl");
        setWallpaper = true;
        setFlags();
        // The listener is attached after setFlags, so it only reports system UI visibility changes
        // made after the flags are applied.
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        notificationAdapter = new NotificationAdapter(MainActivity.this, notificationList);
        colors = getResources().getStringArray(android.support.v4.R.bool.abc_action_bar_embed_tabs);
        Log.d("hhhh", "onCreate");

        desktopView = findViewById(R.id.desktop);
        tv_airplane = findViewById(R.id.iv_airplane);
        tv_wifi = findViewById(R.id.wifi);
        tv_bluetooth = findViewById(R.id.bluetooth);
        tv_flash = findViewById(R.id.flash);
        TextView tv_data_usage = findViewById(R.id.data_usage);
        tv_rotate = findViewById(R.id.rotate);
        TextView tv_memory = findViewById(R.id.memory);
        tv_location = findViewById(R.id.location);
        tv_brightness = findViewById(R.id.brightness_level);
        rl_main_desktop = findViewById(R.id.rl_main_desktop);
        iv_wifi = findViewById(R.id.iv_wifi);
        startMenu = findViewById(R.id.rl_start);
        ll_action_center = findViewById(R.id.ll_action_center);
        ll_hidden_icons = findViewById(R.id.ll_hidden_icons);
        ll_hidden_calendar = findViewById(R.id.ll_hidden_calendar);
        bottom_layer = findViewById(R.id.bottom_taskbar);
        ImageView iv_panel_one = findViewById(R.id.iv_panel_one);
        ImageView iv_panel_two = findViewById(R.id.iv_panel_two);
        iv_file_explorer = findViewById(R.id.iv_file_explorer);
        tv_file_explorer = findViewById(R.id.file_explorer);
        grid_layout = findViewById(R.id.grid_layout);
        fragment_layout = findViewById(R.id.ll_fragment_layout);
        hidden_start_menu_text = findViewById(R.id.hidden_start_menu_text);
        tv_userName = findViewById(R.id.tv_user_name);
        start = findViewById(com.easy.permissions.R.id.start);
        msgs = findViewById(R.id.msg);
        call = findViewById(R.id.call);
        chrome = findViewById(R.id.chrome);
        folder_opened = findViewById(R.id.bt_folder_opened_start);
        // Same id as the first case in onClick. The click listener set below routes battery taps
        // there.
        BatteryInfo = findViewById(android.support.v7.appcompat.R.integer.abc_config_activityShortDur);
        iv_action_center = findViewById(R.id.iv_message);
        SwipeMenuListView swipe_list = findViewById(R.id.lv_notification);
        iv_gsmSignalInfo = findViewById(R.id.iv_home_one);
        iv_volume = findViewById(R.id.iv_home_three);
        widgets_view_pager = findViewById(R.id.widgets_view_pager);
        iv_gsmSignalInfo.setOnClickListener(this);
        BatteryInfo.setOnClickListener(this);
        iv_volume.setOnClickListener(this);
        View bluetooth_switch = findViewById(R.id.iv_bluetooth);
        bluetooth_switch.setOnClickListener(this);
        rl_recent_thumbs = findViewById(R.id.ll_recent_thumbs);
        iv_recent_thumb_one = findViewById(R.id.iv_recent_thumb_one);
        iv_recent_thumb_two = findViewById(R.id.iv_recent_thumb_two);
        iv_recent_thumb_three = findViewById(R.id.iv_recent_thumb_three);
        iv_recent_thumb_four = findViewById(R.id.iv_recent_thumb_four);
        alphabets_grid = findViewById(R.id.letter_grid);

        rv_apps_list = findViewById(R.id.rv_all_app_list);

        tv_airplane.setOnClickListener(this);
        tv_wifi.setOnClickListener(this);
        tv_bluetooth.setOnClickListener(this);
        tv_flash.setOnClickListener(this);
        tv_data_usage.setOnClickListener(this);
        tv_rotate.setOnClickListener(this);
        tv_memory.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_brightness.setOnClickListener(this);
        iv_wifi.setOnClickListener(this);
        rl_recent_thumbs.setOnClickListener(this);
        findViewById(R.id.tv_notification).setOnClickListener(this);
        ll_hidden_calendar.setOnClickListener(this);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        findViewById(R.id.ll_clear_all).setOnClickListener(this);
        findViewById(R.id.iv_hidden_icons).setOnClickListener(this);
        findViewById(R.id.iv_contacts).setOnClickListener(this);
        findViewById(R.id.iv_cortana).setOnClickListener(this);
        findViewById(R.id.hotspot).setOnClickListener(this);
        findViewById(R.id.wallpaper).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);

        // All DAOs and their cached lists are loaded together. Any exception leaves the later
        // fields unassigned.
        try {
            desktopAppsDAO = new DesktopAppDao();
            desktopDaoApps = desktopAppsDAO.getAll();
            desktopFolderAppsDAO = new DesktopFolderAppDao();
            desktopFolderAppList = desktopFolderAppsDAO.getAll();
            taskBarDao = new TaskBarDao();
            widgetIdsDAO = new WidgetIdsDAO();
            themeInfoDao = new ThemeInfoDao();
            themeInfo = themeInfoDao.getAll();
            themeAppIconsDAO = new ThemeAppIconDao();
            themeAppIcons = themeAppIconsDAO.getAll();
            appsSectionInfoDao = new AppSectionInfoDao();
            appsSectionInfo = appsSectionInfoDao.getAll();
            playSectionInfoDao = new PlaySectionInfoDao();
            playSectionInfo = playSectionInfoDao.getAll();
            recentAppPackageDAO = new RecentAppDao();
            hiddenAppDAO = new HiddenAppDao();
            hiddenApps = hiddenAppDAO.getAll();
        } catch (Exception e) {
            Toast.makeText(this, "Please restart your App", Toast.LENGTH_LONG).show();
            // finish() only schedules closing the activity. onCreate keeps running the steps
            // below.
            finish();
        }
        try {
            // If the first taskbar fill throws, it is retried on desktopView's queue after 700 ms
            // rather than failing onCreate.
            replaceTaskBarApp();
        } catch (Exception e) {
            desktopView.postDelayed(new ReplaceTaskbarRetry(this), 700);
        }
        // The notification and start menu icon is updated before any app loading.
        changeNotiAndStartMenuIcon();
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
        }
        // isShowHiddenApp is assigned before loadApps runs.
        isShowHiddenApp = PreferenceUtils.getShowHiddenApps(this);
        loadApps(null);
        surfaceView = findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        // This activity implements SurfaceHolder.Callback, so surface lifecycle events for
        // surface_view come back here.
        surfaceHolder.addCallback(this);
        // isShowCallBtn is stored before showHideTaskbarBtns runs.
        isShowCallBtn = checkAndHideCallBtn();
        showHideTaskbarBtns();
        isBluetoothOn();
        isAirplaneModeOn();
        applyColor();
        // The dialog is only configured here, not shown. It is not cancelable, so it stays up
        // until dismissed in code.
        pd_progressDialog = new ProgressDialog(this);
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");
        // The two folders under /sdcard are created only when missing, so existing contents are
        // left alone.
        if (!new File("/sdcard/Recycle Bin").exists()) {
            AppUtils.mkDir(this, "/sdcard", "Recycle Bin");
        }
        if (!new File("/sdcard/Documents").exists()) {
            AppUtils.mkDir(this, "/sdcard", "Documents");
        }


        final ListView contact_list_view = findViewById(R.id.lv_contact_name);
        contactListAdapter = new ContactListAdapter(this, contactList);
        contact_list_view.setAdapter(contactListAdapter);

        final EditText et_search_contact = findViewById(R.id.et_start_menu);
        // The search box on the start menu filters contacts through ContactSearchWatcher.
        et_search_contact.addTextChangedListener(new ContactSearchWatcher(this));

        // showHideCortanaBtn runs before the Cortana adapter is built from cortanaList.
        showHideCortanaBtn();
        final ListView cortana_list_view = findViewById(R.id.lv_cortana);
        cortana_adapter = new ArrayAdapter<>(this, R.layout.template_cortana, R.id.bt_cortana, cortanaList);
        cortana_list_view.setAdapter(cortana_adapter);
        cortana_list_view.setOnItemClickListener(new CortanaItemClickListener(this));

        final AutoCompleteTextView acET = findViewById(R.id.start_menu);
        acET.addTextChangedListener(new AutoCompleteWatcher(this));

        // The notification panel is set up one second after onCreate, on desktopView's queue, with
        // the swipe list and both panel images.
        desktopView.postDelayed(new NotificationPanel(this, swipe_list, iv_panel_one, iv_panel_two), 1000);
    }

}
