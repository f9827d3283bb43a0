package com.welrovan.win10.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.R;
import com.welrovan.win10.adapter.ContactListAdapter;
import com.welrovan.win10.adapter.NotificationAdapter;
import com.welrovan.win10.adapter.SectionedAppListAdapter;
import com.welrovan.win10.adapter.WidgetsViewPagerAdapter;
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
import com.welrovan.win10.dao.StartMenuDao;
import com.welrovan.win10.dao.StartMenuItem;
import com.welrovan.win10.dao.TaskBarDao;
import com.welrovan.win10.dao.TaskBarItem;
import com.welrovan.win10.dao.ThemeAppIcon;
import com.welrovan.win10.dao.ThemeAppIconDao;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.ThemeInfoDao;
import com.welrovan.win10.dao.WidgetIdEntry;
import com.welrovan.win10.dao.WidgetIdsDAO;
import com.welrovan.win10.model.AppIconList;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.ContactInfo;
import com.welrovan.win10.model.ModifiedWidget;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.model.SectionItem2;
import com.welrovan.win10.model.ThemeXmlEntry;
import com.welrovan.win10.model.gps.GpsTracker;
import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.PrefsBean;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.ServerRunner;
import com.welrovan.win10.util.SettingsContentObserver;
import com.welrovan.win10.util.callback.IabHelper;
import com.welrovan.win10.util.callback.Listeners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import launcher.ads.AdsItem;
import launcher.desktop.DesktopItem;
import weather.widget.BatteryWidget;
import weather.widget.ClockWidget;
import weather.widget.MusicWidget;
import weather.widget.RamWidget;
import launcher.widget.SearchWidget;
import weather.widget.StorageWidget;
import weather.widget.WeatherWidget;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Main launcher screen. It also acts as the surface callback for the camera preview and receives
 * permission results.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    public static final int UNINSTALL_REQUEST_CODE = 1243;
    public static final String DIALOG_TAG = "dialogs";

    public static final String PUBLICKEY_FILENAME = "pftpd-pub.bin";
    public static final String PRIVATEKEY_FILENAME = "pftpd-priv.pk8";
    static String FTP_PORT = "9997";
    public static boolean isReloadAppsAgain = false;
    RecentAppDao recentAppPackageDAO;
    public static boolean isAdRemoved = false;
    public static boolean setWallpaper = true;

    /**
     * PRODUCT SKUS
     */
    public static final String SKU_GAS = "no_ads";

    static final String TAG = "InAppPurchase";

    static final int RC_REQUEST = 10001;

    private static String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    private static String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static String[] READ_CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    public static String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] colors;
    public String pkgeName;
    public String promotionAppPkg;
    public ArrayList<DesktopItem> desktopItems = new ArrayList<>();
    public ArrayList<DesktopItem> folderItems = new ArrayList<>();
    int bg_id;
    public RelativeLayout bottom_layer;
    private PrefsBean prefsBean;
    SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public int currentNetwork = 0;
    public long network_ip = 0L;
    public long network_start = 0L;
    public long network_end = 0L;
    public boolean isMarginAdded;
    public ArrayList<ContactInfo> contactList = new ArrayList<>();
    public List<ThemeInfo> themeInfo;
    public List<ThemeAppIcon> themeAppIcons;
    public ProgressDialog keysProgressDialog;
    Boolean isRotationOn = false;
    Boolean isFlashOn = false;
    ArrayList<NotificationItem> notificationList = new ArrayList<>();
    NotificationItem tempNoti = null;
    NotificationAdapter notificationAdapter;
    public LinearLayout fragment_layout;
    RecyclerView rv_apps_list;
    Resources resources;
    ArrayAdapter cortana_adapter;
    LinearLayout startMenu;
    SectionedRecyclerViewAdapter sectionAdapter;
    SectionedAppListAdapter sectionedAppListAdapter;
    EditText searchBar;
    TextView tv_wifi, tv_file_explorer;
    public TextView tv_userName;
    FileExplorerFragment myFrag;
    private List<StartMenuItem> startMenu_list;
    LinearLayout ll_hidden_calendar;
    LinearLayout ll_hidden_icons;
    AppLaunchInfo attributes;
    public LinearLayout hidden_start_menu_text;
    ImageView iv_gsmSignalInfo;
    GridView alphabets_grid;
    DrawerLayout mDrawerLayout;
    ImageButton start, chrome, msgs, call;
    ImageView iv_recent_thumb_one, iv_recent_thumb_two, iv_recent_thumb_three, iv_recent_thumb_four;
    TelephonyManager mTelephonyManager;
    MyPhoneStateListener mPhoneStatelistener;
    RelativeLayout rl_recent_thumbs;
    public RelativeLayout rl_main_desktop;
    GpsTracker gps;
    ImageView iv_volume, iv_wifi;
    ImageView iv_file_explorer;
    RelativeLayout grid_layout;
    int brightness = 3;
    int mSignalStrength = 0;
    private List<AppSectionInfo> appsSectionInfo;
    private List<PlaySectionInfo> playSectionInfo;
    public int count = 0;
    public ArrayList<AppItem> allApps;
    public ArrayList<AppItem> apps;
    public String appToBeDeletedPkg;
    public Button folder_opened;
    Camera cam;
    Camera.Parameters params;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    List<String> cortanaList = new ArrayList<String>();
    ArrayList<SectionItem2> lifeAtGlanceList = new ArrayList<>();
    ArrayList<SectionItem2> appsSectionList = new ArrayList<>();
    ArrayList<SectionItem2> playSectionList = new ArrayList<>();
    boolean isThreadWorking = false;
    ArrayList<AppListEntry> appList = new ArrayList<>();
    Bitmap bmp = null;
    public Intent batteryIntent = null;
    BroadcastReceiver br = new MainReceiver(this);
    BroadcastReceiver appInstallUninstallBr = new AppInstallUninstallReceiver(this);
    private BroadcastReceiver onNotice = new NoticeReceiver(this);
    ArrayList<DesktopItem> desktopApps = new ArrayList<>();
    public BroadcastReceiver networkStateReceiver = new NetworkStateReceiver(this);
    SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new PrefsChangeListener(this);
    LinearLayout ll_action_center;
    private TextView tv_airplane;
    private TextView tv_location;
    private TextView tv_bluetooth;
    private TextView tv_rotate;
    private TextView tv_flash;
    private TextView tv_brightness;
    private ThemeAppIconDao themeAppIconsDAO;
    private ImageView BatteryInfo;
    HiddenAppDao hiddenAppDAO;
    List<HiddenApp> hiddenApps;
    public boolean isShowHiddenApp = false;
    ArrayList<ModifiedWidget> modifiedWidgetsArrayList = new ArrayList<>();
    List<RecentAppInfo> recentAppInfo = new ArrayList<>();
    WidgetsViewPagerAdapter widgetsViewPagerAdapter;
    ViewPager widgets_view_pager;
    public List<DesktopFolderApp> desktopFolderAppList;
    public WidgetIdsDAO widgetIdsDAO;
    public ArrayList<DesktopFolderApp> folderApps = new ArrayList<>();
    public BatteryWidget batteryWidget = null;
    public WeatherWidget weatherWidget = null;
    public SearchWidget searchWidget = null;
    public RamWidget ramWidget = null;
    public StorageWidget storageWidget = null;
    public ClockWidget clockWidget = null;
    public boolean isAddWidgetToDrawer = true;
    List<WidgetIdEntry> widgetIdsList;
    // Contact List Adapter
    ContactListAdapter contactListAdapter;
    AppIconList appIconObj;
    IabHelper mHelper;
    Listeners mBroadcastReceiver;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new GotInventoryListener(this);
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener(this);
    public Uri imageUri;
    private ServerRunner serversRunning;
    SurfaceHolder mHolder;
    private boolean keyPresent = false;
    private List<DesktopApp> desktopDaoApps;
    private AppWidgetHost mAppWidgetHost;
    private AppWidgetManager mAppWidgetManager;
    public DesktopAppDao desktopAppsDAO;
    public DesktopFolderAppDao desktopFolderAppsDAO;
    private ProgressDialog pd_progressDialog;
    StartMenuDao startMenuDAO;
    TaskBarDao taskBarDao;
    private List<TaskBarItem> taskBar_list;
    private ThemeInfoDao themeInfoDao;
    PlaySectionInfoDao playSectionInfoDao;
    AppSectionInfoDao appsSectionInfoDao;
    SettingsContentObserver mSettingsContentObserver;
    private Bitmap scaledImage;
    ImageView iv_action_center;
    private boolean isShowCallBtn;
    private boolean isFirstTimeLoading = true;
    private Picasso mPicasso;
    private Picasso.Builder builder;
    Target target;
    ArrayList<ThemeXmlEntry> parsedXMLInfo = new ArrayList<>();

    public MusicWidget mMusicWidget;
    String displayText = null;
    private boolean charging;
    public DesktopView desktopView;

    /**
     * Opens the camera and attaches its preview to holder, preferring the smallest preview and
     * picture sizes.
     */
    private void acquireCamera(SurfaceHolder holder) {


        // Opens the camera only once. While cam is held, later calls do nothing, including
        // attaching the preview to a new holder.
        if (cam == null) {
            try {
                cam = Camera.open();
                params = cam.getParameters();
                Camera.Size smallPreview = getSmallestPreviewSize(params);
                Camera.Size smallPicture = getSmallestPictureSize(params);
                // Sizes and format are changed only when both sizes are found. Otherwise the
                // camera keeps its defaults.
                if (smallPreview != null && smallPicture != null) {
                    params.setPreviewSize(smallPreview.width, smallPreview.height);
                    params.setPictureSize(smallPicture.width, smallPicture.height);
                    params.setPictureFormat(ImageFormat.JPEG);
                }
                cam.setPreviewDisplay(holder);
            } catch (Exception e) {
                // cam is still null only when Camera.open() itself failed, for example when the
                // camera is in use elsewhere or unavailable. Otherwise opening succeeded and a
                // later step failed, so the camera is released and cam is reset so the next call
                // tries again.
                if (cam == null) {
                    Toast.makeText(MainActivity.this, "Phone restart required for this feature.!", Toast.LENGTH_SHORT).show();
                } else {
                    cam.release();
                    cam = null;
                }

            }
        }

    }

    private void addAppsAndGamesSection() {
        fetchResponse("AppNewGames");
        // The refresh is tied to a fixed 2000 ms delay, not to fetchResponse completing. Data that
        // arrives later is not shown by this call.
        startMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                sectionedAppListAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    private void addWidget(AppWidgetProviderInfo appWidgetInfo, int appWidgetId) {
        // -1 means no widget id was allocated, so nothing is added.
        if (appWidgetId != -1) {
            try {
                // Some widget labels are refused on some manufacturers: weather on Huawei, and
                // calendar on Infinix and Tecno, matched case-insensitively. A widget with a null
                // label throws here and ends in the no_widget_loaded toast.
                if (appWidgetInfo != null &&
                        ((appWidgetInfo.label.toLowerCase().contains("weather")
                                && (Build.MANUFACTURER.toLowerCase().equals("huawei"))
                        ) ||
                        (appWidgetInfo.label.toLowerCase().contains("calendar") &&
                                (Build.MANUFACTURER.toLowerCase().equals("infinix") || Build.MANUFACTURER.toLowerCase().equals("tecno"))))
                ) {
                    Toast.makeText(this, "Permission denied for this widget", Toast.LENGTH_LONG).show();
                    return;
                }
                if (isAddWidgetToDrawer) {
//                    Save widget Id in Local Database.
                    widgetIdsDAO.save(appWidgetId);
                    createModifiedWidgetsArrayList();
                    widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(MainActivity.this, modifiedWidgetsArrayList, false);
                    widgets_view_pager.setAdapter(widgetsViewPagerAdapter);
                    // The adapter is rebuilt from the refreshed list and the pager moves to its
                    // last page.
                    widgets_view_pager.setCurrentItem(modifiedWidgetsArrayList.size() - 1, true);

                    // Opens the end-side drawer so the widget pager is visible, unless it is
                    // already open.
                    if (!mDrawerLayout.isDrawerOpen(Gravity.END))
                        mDrawerLayout.openDrawer(Gravity.END);

                } else {
                    addWidgetViews(200, appWidgetId, true);

                }
            } catch (Exception e) {
                Toast.makeText(this, R.string.no_widget_loaded, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Applies the chosen palette color to the taskbar and start menu, or else the stored taskbar
     * color.
     */
    private void applyColor() {

        // -1 means no palette color has been chosen.
        int themeColorPos = sharedPreferences.getInt("color_pos", -1);
        if (themeColorPos != -1) {
            PreferenceUtils.setActionCenterButtonColor(MainActivity.this, "#" + colors[themeColorPos]);
            // The start menu gets the same color at alpha 0x77 (119/255, about 47%). For example,
            // "0078d7" gives "#0078d7" and "#770078d7". Entries in colors must be six hex digits
            // without '#', and color_pos must be a valid index, or this throws.
            changeTaskBarAndStartMenuColor(Color.parseColor("#" + colors[themeColorPos]),
                    Color.parseColor("#77" + colors[themeColorPos]),
                    null);
            // putString with null removes the key, so later reads of taskbar_drawable_id return
            // their default.
            editor.putString("taskbar_drawable_id", null);
            editor.apply();
        } else {
            // The stored taskbar color is applied only when no taskbar drawable is set, meaning
            // the key is missing, empty or "0".
            if (sharedPreferences.getString("taskbar_drawable_id", "").isEmpty() || sharedPreferences.getString("taskbar_drawable_id", "").equals("0"))
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")), Color.parseColor(getTaskbarColor()), null);
        }

    }

    /**
     * Drops the stored theme and restores the built-in icons and colors.
     */
    private void applyDefaultTheme() {
        // Clears both theme tables and the in-memory list, so nothing from the previous theme is
        // kept.
        themeInfoDao.deleteAll();
        themeAppIconsDAO.deleteAll();
        themeInfo.clear();
        changeTaskBarIcons();
        changeNotiAndStartMenuIcon();
        PreferenceUtils.setTimeColor(MainActivity.this, "#ffffff");
        PreferenceUtils.setActionCenterButtonColor(MainActivity.this, "#0078d7");
        changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                Color.parseColor(getTaskbarColor()),
                null);
        start.setPadding(0, 0, 0, 0);
        start.setImageResource(R.drawable.t_start_new2);
        ((ImageView) findViewById(R.id.iv_boot)).setImageResource(R.drawable.power_gray);
        ((ImageView) findViewById(R.id.iv_edit_tile)).setImageResource(R.drawable.settings_n);
        ((ImageView) findViewById(R.id.iv_wifi)).setImageResource(R.drawable.wifiico);
        checkIfNotiPresent(null);
        setTaskbarHeight();
        AdsItem.setDefaultIcons();
        // With the stored theme package cleared, later applyTheme calls skip icon loading, since
        // it does nothing when the name is null.
        PreferenceUtils.setThemeFolderName(MainActivity.this, null);
        AppUtils.setPkgName(MainActivity.this, null);
        pkgeName = null;
        desktopView.refreshAppGrid();
        editor.putString("taskbar_drawable_id", null);
        editor.apply();


    }

    /**
     * Reads the theme package's appfilter xml into parsedXMLInfo as component and drawable
     * entries, then refreshes the desktop icons. Does nothing when no theme package is stored.
     */
    private void applyTheme() {

        Log.d("hhhh", "applyTheme Called");
        // Cleared first so applying a theme again does not append a second copy of every entry.
        if (parsedXMLInfo.size() != 0)
            parsedXMLInfo.clear();
        //pkgName contains the theme Package name
        pkgeName = AppUtils.getPkgName(MainActivity.this);
        // Get icons from Theme app
        if (pkgeName != null) {

            // Removed before the theme resources are read, so it is gone even when loading the
            // theme fails.
            editor.putString("taskbar_drawable_id", null);
            editor.apply();
            PackageManager pm = getPackageManager();
            try {
                resources = pm.getResourcesForApplication(pkgeName);
                // getIdentifier returns 0 when the theme has no appfilter xml. getXml(0) then
                // throws, the catch logs it and no icons are mapped, although taskbar_drawable_id
                // has already been removed above.
                int appfilter_id = resources.getIdentifier("appfilter", "xml", pkgeName);
                XmlResourceParser parser;
                parser = resources.getXml(appfilter_id);

                // Moves the parser from the document start onto the root element and one event
                // beyond it before entries are read.
                parser.next();
                parser.next();
                // Runs until END_DOCUMENT. Only tags with attributes are recorded, because text
                // events have no name and end tags report no attributes. Attributes are read by
                // position, so in the theme's appfilter the component must come first and the
                // drawable second, whatever the attributes are called.
                while (parser.next() > parser.END_DOCUMENT) {
                    if (parser.getName() != null) {
                        if (parser.getAttributeCount() > 1) {
                            Log.d("XML pkg", parser.getName() + ":" + parser.getAttributeValue(0) + ":" + parser.getAttributeValue(1));
                            String componentInfo = parser.getAttributeValue(0);
                            String drawableName = parser.getAttributeValue(1);
                            parsedXMLInfo.add(new ThemeXmlEntry(componentInfo, drawableName));
                        } else if (parser.getAttributeCount() == 1) {

                            Log.d("XML pkg", parser.getName() + ":" + parser.getAttributeValue(0));
                            String drawableName = parser.getAttributeValue(0);
                            parsedXMLInfo.add(new ThemeXmlEntry(drawableName));
                        }
                        parser.next();
                    }
                }

                Log.d("XML pkg count", String.valueOf(parsedXMLInfo.size()));

                if (parsedXMLInfo != null) {
                    // The flag defaults to true, so a missing preference counts as first launch
                    // and the icon refresh waits 2000 ms. Otherwise it runs at once.
                    if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
                        // On first launch the desktop is refreshed after a delay
                        desktopView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getIdsArray();
                                AdsItem.setMaskForIcons();
                                desktopView.refreshAppGrid();
                            }
                        }, 2000);
                    } else {
                        getIdsArray();
                        AdsItem.setMaskForIcons();
                        desktopView.refreshAppGrid();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("hhhh", "themeApplied");
        }
    }

    private void captureImage() {

        try {
            imageUri = AppUtils.CameraRequest(MainActivity.this);
            // With EXTRA_OUTPUT the camera writes the picture to imageUri instead of returning it
            // in the result. The uri is therefore kept in a field for when result 100 arrives.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 100);
            // Orientation is locked only after the camera activity has started. If starting it
            // throws, the lock is skipped and a toast shows instead.
            AppUtils.lockOrientation(MainActivity.this);
        } catch (Exception e) {

            Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

}
