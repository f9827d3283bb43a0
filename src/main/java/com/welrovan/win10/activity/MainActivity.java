/*
 * Runs a desktop-style home screen. It seeds desktop items, taskbar buttons, start-menu tiles,
 * recent-app thumbnails and hosted widgets from the DAOs and ItemRepository, then repaints them
 * when settings, themes or system state change. A theme package is read through its appfilter XML
 * into parsedXMLInfo and stored by applyThemeEntries; the icon and colour painters then read those
 * rows back through themeInfo. Sub-screens, system dialogs and permission prompts report back
 * through onActivityResult and the EasyPermissions callbacks, keyed by fixed request codes that
 * must match the codes used to start them. Many methods share mutable lists and the preference
 * keys color_pos, taskbar_color, startmenu_color and taskbar_drawable_id, so the order of writes
 * and reads decides what is drawn.
 */
package com.welrovan.win10.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.dalvodor.DesktopView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.easy.permissions.AppSettingsDialog;
import com.easy.permissions.EasyPermissions;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.lorvovia.textclock.TextClock;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.PrefsBean;
import com.welrovan.win10.R;
import com.welrovan.win10.ServersStateEvent;
import com.welrovan.win10.adapter.ContactListAdapter;
import com.welrovan.win10.adapter.FolderIconAdapter;
import com.welrovan.win10.adapter.NotificationAdapter;
import com.welrovan.win10.adapter.SectionAdapter;
import com.welrovan.win10.adapter.SectionedAppListAdapter;
import com.welrovan.win10.adapter.WidgetsViewPagerAdapter;
import com.welrovan.win10.background.SelectionBackground;
import com.welrovan.win10.broadcasts.AlarmBroadcast;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.core.IpUtils;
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
import com.welrovan.win10.dialog.AboutDialog;
import com.welrovan.win10.dialog.BlurDialog;
import com.welrovan.win10.dialog.ErrorDialog;
import com.welrovan.win10.dialog.KeyGenerationTask;
import com.welrovan.win10.dialog.LockFileDialog;
import com.welrovan.win10.dialog.RecentAppsDialog;
import com.welrovan.win10.dialog.UsernameDialog;
import com.welrovan.win10.icons.ListAppIconRequestHandler;
import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.model.AppIconList;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.ContactInfo;
import com.welrovan.win10.model.ModifiedWidget;
import com.welrovan.win10.model.NewAppsResponse;
import com.welrovan.win10.model.NewGamesResponse;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.model.SectionItem;
import com.welrovan.win10.model.StartMenuTile;
import com.welrovan.win10.model.ThemeXmlEntry;
import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.model.gps.GpsTracker;
import com.welrovan.win10.observer.ContactsObserver;
import com.welrovan.win10.prefs.PrefsLoader;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.LauncherConstants;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.ServerManager;
import com.welrovan.win10.util.ServerState;
import com.welrovan.win10.util.SettingsContentObserver;
import com.welrovan.win10.util.SshKeyUtil;
import com.welrovan.win10.util.callback.IabHelper;
import com.welrovan.win10.util.callback.Listeners;
import com.welrovan.win10.util.callback.Purchase;
import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;
import de.hdodenhof.circleimageview.CircleImageView;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import launcher.widget.SearchWidget;
import net.cachapa.expandablelayout.ExpandableLayout;
import org.apache.ftpserver.util.IoUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import weather.widget.BatteryWidget;
import weather.widget.ClockWidget;
import weather.widget.MusicWidget;
import weather.widget.RamWidget;
import weather.widget.StorageWidget;
import weather.widget.WeatherWidget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Main launcher screen. It also acts as the surface callback for the camera preview and receives
 * permission results.
 * It builds the desktop grid, item popups, hosted app widgets, the blurred wallpaper,
 * file-explorer fragments and the key files under app storage.
 * It handles item clicks, runtime permissions through EasyPermissions request codes, in-app
 * purchase callbacks and the recent-apps and folder popups.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Request code of the uninstall screen started by uninstallApp. onActivityResult matches it to
     * drop the removed package from the desktop and from the recent-apps table.
     */
    public static final int UNINSTALL_REQUEST_CODE = 1243;
    public static final String DIALOG_TAG = "dialogs";

    /**
     * File name that buildPublickeyOutStream writes and buildPublickeyInStream reads. Those
     * methods repeat the literal instead of using this constant, so a rename must change both
     * places.
     */
    public static final String PUBLICKEY_FILENAME = "pftpd-pub.bin";
    /**
     * File name that buildPrivatekeyOutStream writes, stored in app-private storage; that method
     * also repeats the literal.
     */
    public static final String PRIVATEKEY_FILENAME = "pftpd-priv.pk8";
    static String FTP_PORT = "9997";
    /**
     * Static flag. When it is set, the return from launcher settings (request 13) reloads the app
     * list once and then clears it.
     */
    public static boolean isReloadAppsAgain = false;
    RecentAppDao recentAppPackageDAO;
    /**
     * Static purchase state. loadData reads it from activity-private preferences and saveData
     * writes it back; while it is true the ad sections, the promoted desktop item and the ad
     * counter are skipped.
     */
    public static boolean isAdRemoved = false;
    /**
     * Static flag that lets enableDisableBlur decode the wallpaper bitmap again. onCreate and the
     * return from the background picker (request 22) set it, and a successful pass through
     * enableDisableBlur clears it.
     */
    public static boolean setWallpaper = true;

    /**
     * PRODUCT SKUS
     */
    public static final String SKU_GAS = "no_ads";

    static final String TAG = "InAppPurchase";

    /**
     * Request code the purchase flow is launched with. onActivityResult passes results with this
     * code back to the billing helper, which then calls mPurchaseFinishedListener.
     */
    static final int RC_REQUEST = 10001;

    private static String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    private static String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static String[] READ_CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    /**
     * Public so other classes can request the same storage pair. checkIfEmpty, getCameraPermission
     * and onItemClickListener gate file and camera features on it.
     */
    public static String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Palette hex strings without a leading '#', loaded from R.array.colors in onCreate. The
     * preference color_pos indexes into it, and -1 means no palette colour is chosen, so every
     * reader checks for -1 before indexing.
     */
    public String[] colors;
    /**
     * Package of the applied theme app. applyTheme refreshes it from AppUtils and
     * applyDefaultTheme sets it to null; null means no theme.
     */
    public String pkgeName;
    public String promotionAppPkg;
    public String promotionAppTime;
    /**
     * Desktop items that makeDesktopAppsList builds on first launch before arrangeDesktopItemsList
     * saves them. hideDesktopShortcuts replaces entries in place with empty placeholders so the
     * other items keep their slots.
     */
    public ArrayList<DesktopItem> desktopItems = new ArrayList<>();
    public ArrayList<DesktopItem> folderItems = new ArrayList<>();
    /**
     * Resource id of the theme's icon backdrop drawable. applyThemeEntries resolves it from the
     * first parsed appfilter entry and passes it as the category of every row saved through
     * saveThemeInfoToDB.
     */
    int bg_id;
    public RelativeLayout bottom_layer;
    private PrefsBean prefsBean;
    SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * Hash of the last network handled by setInfo. An equal hash makes setInfo return at once, so
     * the address range is computed once per network.
     */
    public int currentNetwork = 0;
    /**
     * Device address and the computed range bounds, held as unsigned 32-bit values in longs and
     * filled by setInfo.
     */
    public long network_ip = 0L;
    public long network_start = 0L;
    public long network_end = 0L;
    /**
     * Read by addMarginToFragmentLayout: false applies a 15 dp top and right margin to the
     * fragment area, true removes it.
     */
    public boolean isMarginAdded;
    public ArrayList<ContactInfo> contactList = new ArrayList<>();
    public List<ThemeInfo> themeInfo;
    public List<ThemeAppIcon> themeAppIcons;
    public ProgressDialog keysProgressDialog;
    Boolean isRotationOn = false;
    /**
     * Torch state kept by turnFlashOnOff. It decides whether the next tap turns the light on or
     * off, and it is reset to false on every failure path.
     */
    Boolean isFlashOn = false;
    /**
     * Notifications shown in the action-center panel. Whether it is empty picks between the plain
     * and the new-notification icon in checkIfNotiPresent and changeNotiAndStartMenuIcon.
     */
    ArrayList<NotificationItem> notificationList = new ArrayList<>();
    /**
     * Last notification passed to updateDesktopAppIcons. Its post time decides whether the next
     * call reloads the desktop list from storage.
     */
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
    /**
     * Every installed app as loaded for the start menu. parseAppsResponse checks a promoted
     * package against it so that installed apps are never promoted.
     */
    public ArrayList<AppItem> allApps;
    /**
     * The list getFilteredList searches; it is filtered by label on each search.
     */
    public ArrayList<AppItem> apps;
    /**
     * Package picked for uninstall. It must be set before uninstallApp is called, because the
     * uninstall result only carries a result code and the cleanup reads this field.
     */
    public String appToBeDeletedPkg;
    public Button folder_opened;
    Camera cam;
    Camera.Parameters params;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    List<String> cortanaList = new ArrayList<String>();
    ArrayList<StartMenuTile> lifeAtGlanceList = new ArrayList<>();
    ArrayList<StartMenuTile> appsSectionList = new ArrayList<>();
    ArrayList<StartMenuTile> playSectionList = new ArrayList<>();
    /**
     * Guard for loadApps. While it is true further calls start no loader thread, and loadApps
     * itself never clears it.
     */
    boolean isThreadWorking = false;
    /**
     * Mixed list of SectionItem headers and AppItem rows that backs sectionedAppListAdapter. Its
     * positions are used by listClickListener, loadStartMenuGridView and scrollListView, so it is
     * always refilled in place and never replaced.
     */
    ArrayList<AppListEntry> appList = new ArrayList<>();
    /**
     * Decoded wallpaper shown behind the blur views. It is recycled before a new one is decoded,
     * and the image view releases it first so it never draws a recycled bitmap.
     */
    Bitmap bmp = null;
    public Intent batteryIntent = null;
    /**
     * Receiver for battery, airplane, Wi-Fi and Bluetooth changes. appInstallReceiver registers it
     * on each resume and onDestroy unregisters it.
     */
    BroadcastReceiver br = new MainReceiver(this);
    /**
     * Receiver for package add and remove, registered and unregistered together with br.
     */
    BroadcastReceiver appInstallUninstallBr = new AppInstallUninstallReceiver(this);
    private BroadcastReceiver onNotice = new NoticeReceiver(this);
    ArrayList<DesktopItem> desktopApps = new ArrayList<>();
    /**
     * Connectivity receiver. onResume registers it and onPause unregisters it; onDestroy tries
     * again and only logs a failure.
     */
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
    private ImageView batteryIcon;
    HiddenAppDao hiddenAppDAO;
    List<HiddenApp> hiddenApps;
    /**
     * Whether hidden apps are listed. It is read from preferences before each loadApps call so the
     * loader sees the current choice.
     */
    public boolean isShowHiddenApp = false;
    /**
     * Pages of the widget drawer pager, each holding two widget ids, or one id and -1.
     * createModifiedWidgetsArrayList rebuilds it from stored ids.
     */
    ArrayList<ModifiedWidget> modifiedWidgetsArrayList = new ArrayList<>();
    /**
     * Recent-app rows loaded from RecentAppDao. It is refilled in place because this same list
     * object was handed to the Picasso request handler.
     */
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
    /**
     * Chooses where a newly picked widget goes: true stores it in the drawer pager, false hands it
     * to addWidgetViews for the desktop.
     */
    public boolean isAddWidgetToDrawer = true;
    /**
     * Stored widget ids. createModifiedWidgetsArrayList reloads it after each round of deletions.
     */
    List<WidgetIdEntry> widgetIdsList;
    // Contact List Adapter
    ContactListAdapter contactListAdapter;
    AppIconList appIconObj;
    IabHelper mHelper;
    Listeners mBroadcastReceiver;
    /**
     * Billing callbacks: the inventory listener runs after receivedBroadcast queries the store,
     * and the purchase listener runs after the flow started by onRemoveAdButtonClicked.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new GotInventoryListener(this);
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabPurchaseFinishedListener(this);
    /**
     * Output Uri of the camera capture. It must survive until the result for request 100 arrives,
     * because that result carries no data and the file is read from this field.
     */
    public Uri imageUri;
    private ServerState serversRunning;
    /**
     * Preview surface holder stored by surfaceCreated. acquireCamera needs it to attach the
     * preview before the torch can be switched on.
     */
    SurfaceHolder mHolder;
    /**
     * Set by calcPubkeyFingerprints when the public key file exists and could be read;
     * isKeyPresent reports it.
     */
    private boolean keyPresent = false;
    private List<DesktopApp> desktopDaoApps;
    private AppWidgetHost mAppWidgetHost;
    /**
     * Widget manager and host. initAppWidget creates both lazily, so callers check for null and
     * initialise before use.
     */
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
    /**
     * Result of checkAndHideCallBtn. While it is false, showHideTaskbarBtns never makes the call
     * button visible.
     */
    private boolean isShowCallBtn;
    private boolean isFirstTimeLoading = true;
    private Picasso mPicasso;
    private Picasso.Builder builder;
    /**
     * Picasso keeps only a weak reference to a Target, so the ad image target is held in this
     * field to stay alive until the image arrives.
     */
    Target target;
    /**
     * Entries parsed from the theme's appfilter XML by applyTheme and consumed by
     * applyThemeEntries; both methods share it.
     */
    ArrayList<ThemeXmlEntry> parsedXMLInfo = new ArrayList<>();

    public MusicWidget mMusicWidget;
    String displayText = null;
    /**
     * Last charging state from batteryInfo. The clear-all action reads it to decide whether system
     * notifications are kept.
     */
    private boolean charging;
    public DesktopView desktopView;

    /**
     * Opens the camera only when none is held, asks for the smallest preview and picture sizes in
     * JPEG, and binds the preview to the given holder. turnFlashOnOff needs the open cam and its
     * params before it can set torch mode.
     */
    private void acquireCamera(SurfaceHolder holder) {


        if (cam == null) {
            try {
                cam = Camera.open();
                params = cam.getParameters();
                Camera.Size smallPreview = getSmallestPreviewSize(params);
                Camera.Size smallPicture = getSmallestPictureSize(params);
                // The sizes are written only when both lookups found a size; otherwise the camera
                // keeps its default parameters.
                if (smallPreview != null && smallPicture != null) {
                    params.setPreviewSize(smallPreview.width, smallPreview.height);
                    params.setPictureSize(smallPicture.width, smallPicture.height);
                    params.setPictureFormat(ImageFormat.JPEG);
                    cam.setParameters(params);
                }
                // The preview surface must be attached before startPreview is called later. A null
                // or destroyed holder throws and ends in the catch below.
                cam.setPreviewDisplay(holder);
            } catch (Exception e) {
                // A null cam here means Camera.open itself failed, for example because another
                // client holds the camera. Otherwise the half-configured camera is released so the
                // next call starts from a clean state.
                if (cam == null) {
                    Toast.makeText(MainActivity.this, "Phone restart required for this feature.!", Toast.LENGTH_SHORT).show();
                } else {
                    cam.release();
                    cam = null;
                }

            }
        }

    }

    /**
     * Requests the promoted games and apps for the start tiles and redraws the app list 2 s later.
     * parseResponse also notifies the section adapter when the response arrives.
     */
    private void addAppsAndGamesSection() {
        fetchResponse("AppNewGames");
        startMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                sectionedAppListAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    /**
     * Takes a widget id that was picked, and configured if the widget needed it, and places it in
     * the drawer pager or on the desktop according to isAddWidgetToDrawer. An id of -1 means
     * nothing was allocated and is ignored.
     */
    private void addWidget(AppWidgetProviderInfo appWidgetInfo, int appWidgetId) {
        if (appWidgetId != -1) {
            try {
                // Widgets whose label mentions weather or calendar are refused on some device
                // makers, matched by the lower-cased Build.MANUFACTURER. The check runs before
                // anything is stored, so a refused id is never saved.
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
                // Drawer mode: the id is stored, the pager pages are rebuilt from all stored ids,
                // and a fresh adapter is set so the new pairing is shown.
                if (isAddWidgetToDrawer) {
//                    Save widget Id in Local Database.
                    widgetIdsDAO.save(appWidgetId);
                    createModifiedWidgetsArrayList();
                    widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(MainActivity.this, modifiedWidgetsArrayList, false);
                    widgets_view_pager.setAdapter(widgetsViewPagerAdapter);
                    // The last page holds the newest id, so it is shown; with three pages the
                    // pager moves to index 2 with a smooth scroll.
                    widgets_view_pager.setCurrentItem(modifiedWidgetsArrayList.size() - 1, true);

                    // The end drawer is opened only when closed, so the user sees the added
                    // widget.
                    if (!mDrawerLayout.isDrawerOpen(Gravity.END))
                        mDrawerLayout.openDrawer(Gravity.END);

                } else {
                    // Desktop mode hands the id to addWidgetViews with a 200 dp offset and its
                    // third argument set to true.
                    addWidgetViews(200, appWidgetId, true);

                }
            } catch (Exception e) {
                // Any failure while storing or showing the widget ends in one generic toast; the
                // id may already be stored at that point.
                Toast.makeText(this, R.string.no_widget_loaded, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Applies the chosen palette colour, or the stored theme colours when none is chosen. Example:
     * colors[pos] "0078d7" gives an opaque taskbar "#0078d7" and a start menu "#770078d7", where
     * 0x77 is the alpha.
     */
    private void applyColor() {

        int themeColorPos = sharedPreferences.getInt("color_pos", -1);
        if (themeColorPos != -1) {
            PreferenceUtils.setActionCenterButtonColor(MainActivity.this, "#" + colors[themeColorPos]);
            changeTaskBarAndStartMenuColor(Color.parseColor("#" + colors[themeColorPos]),
                    Color.parseColor("#77" + colors[themeColorPos]),
                    null);
            // A palette colour overrides any theme taskbar drawable, so the stored drawable id is
            // cleared. Readers treat an empty or "0" value as "no drawable".
            editor.putString("taskbar_drawable_id", null);
            editor.apply();
        } else {
            // With no palette colour, the colours are repainted only when no theme taskbar
            // drawable is recorded, so a themed background is not painted over by a flat colour.
            if (sharedPreferences.getString("taskbar_drawable_id", "").isEmpty() || sharedPreferences.getString("taskbar_drawable_id", "").equals("0"))
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")), Color.parseColor(getStartMenuColor()), null);
        }

    }

    /**
     * Returns to the built-in look. It clears theme rows in both DAOs and in memory, then repaints
     * the taskbar buttons, notification icon, start button, shortcut icons and desktop grid from
     * bundled resources.
     */
    private void applyDefaultTheme() {
        themeInfoDao.deleteAll();
        themeAppIconsDAO.deleteAll();
        // themeInfo must be empty before the next two calls, because both take their themed path
        // whenever it has entries.
        themeInfo.clear();
        changeTaskBarIcons();
        changeNotiAndStartMenuIcon();
        PreferenceUtils.setTimeColor(MainActivity.this, "#ffffff");
        PreferenceUtils.setActionCenterButtonColor(MainActivity.this, "#0078d7");
        changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                Color.parseColor(getStartMenuColor()),
                null);
        // createStartMenuButtonSelector gave the start button 5 dp side padding; the default icon
        // is drawn without it.
        start.setPadding(0, 0, 0, 0);
        start.setImageResource(R.drawable.t_start_new2);
        ((ImageView) findViewById(R.id.iv_boot)).setImageResource(R.drawable.power_gray);
        ((ImageView) findViewById(R.id.iv_edit_tile)).setImageResource(R.drawable.settings_n);
        ((ImageView) findViewById(R.id.iv_wifi)).setImageResource(R.drawable.wifiico);
        checkIfNotiPresent(null);
        setTaskbarHeight();
        AdsItem.setDefaultIcons();
        // The stored theme folder name, the stored theme package and pkgeName are all cleared, so
        // later lookups through AppUtils.getPkgName return null and no themed path runs.
        PreferenceUtils.setThemeFolderName(MainActivity.this, null);
        AppUtils.setPkgName(MainActivity.this, null);
        pkgeName = null;
        desktopView.refreshAppGrid();
        // A leftover theme taskbar drawable id would stop applyColor from repainting the taskbar,
        // so it is cleared as well.
        editor.putString("taskbar_drawable_id", null);
        editor.apply();


    }

    /**
     * Loads the theme package's appfilter XML into parsedXMLInfo and applies it. It also sets the
     * resources field, which saveThemeInfoToDB uses to resolve drawable names, so
     * applyThemeEntries must not run before this method has set that field.
     */
    private void applyTheme() {

        Log.d("hhhh", "applyTheme Called");
        // The list is reused between calls; clearing it keeps a previous theme's entries from
        // being applied again.
        if (parsedXMLInfo.size() != 0)
            parsedXMLInfo.clear();
        //pkgName contains the theme Package name
        pkgeName = AppUtils.getPkgName(MainActivity.this);
        // Get icons from Theme app
        if (pkgeName != null) {

            // Any earlier taskbar drawable id is dropped here; applyThemeEntries writes a new one
            // when the theme supplies one.
            editor.putString("taskbar_drawable_id", null);
            editor.apply();
            PackageManager pm = getPackageManager();
            try {
                resources = pm.getResourcesForApplication(pkgeName);
                // getIdentifier returns 0 when the theme has no appfilter resource. getXml(0) then
                // throws and the catch below ends the load, leaving the previous look in place.
                int appfilter_id = resources.getIdentifier("appfilter", "xml", pkgeName);
                XmlResourceParser parser;
                parser = resources.getXml(appfilter_id);

                // Two events are consumed before the loop, so the loop's first next() lands past
                // them.
                parser.next();
                parser.next();
                // next() returns END_DOCUMENT (1) at the end, and every other event type it can
                // return is larger, so the loop runs until the document ends.
                while (parser.next() > parser.END_DOCUMENT) {
                    // Only tags carry a name, so text events are skipped. On an end tag
                    // getAttributeCount() returns -1, so neither branch adds an entry.
                    if (parser.getName() != null) {
                        // With two or more attributes, the first is taken as the component match
                        // text and the second as the drawable name; an element with one attribute
                        // is stored as a drawable name alone.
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
                        // After each named event one extra event is consumed, so the event right
                        // after a tag is never examined by the loop.
                        parser.next();
                    }
                }

                Log.d("XML pkg count", String.valueOf(parsedXMLInfo.size()));

                // parsedXMLInfo is a field initialised at declaration, so this test always passes
                // once parsing finishes, even when no entries were found.
                if (parsedXMLInfo != null) {
                    // On the first launch the entries are applied after a 2 s delay; on later
                    // launches they are applied at once. Both paths also re-mask icons and redraw
                    // the desktop grid.
                    if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
                        // On first launch the desktop is refreshed after a delay
                        desktopView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                applyThemeEntries();
                                AdsItem.setMaskForIcons();
                                desktopView.refreshAppGrid();
                            }
                        }, 2000);
                    } else {
                        applyThemeEntries();
                        AdsItem.setMaskForIcons();
                        desktopView.refreshAppGrid();
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a missing package, missing resources or malformed XML,
                // is only logged, and the current look stays.
                e.printStackTrace();
            }
            Log.d("hhhh", "themeApplied");
        }
    }

    /**
     * Starts the system camera to write a photo to the Uri from AppUtils.CameraRequest. The result
     * comes back as request 100, and onActivityResult reads the file through imageUri.
     */
    private void captureImage() {

        try {
            imageUri = AppUtils.CameraRequest(MainActivity.this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 100);
            // The screen orientation is locked while the camera app is in front.
            AppUtils.lockOrientation(MainActivity.this);
        } catch (Exception e) {

            Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Repaints the start button, recent-apps icon, taskbar arrow, people button and notification
     * icon from the stored theme rows. It needs a stored theme package and a non-empty themeInfo;
     * otherwise only the default notification icon is set.
     */
    final void changeNotiAndStartMenuIcon() {
        Drawable drawable = null;
        Drawable drawable2 = null;
        PackageManager pm = getPackageManager();
        Resources res = null;
        if (AppUtils.getPkgName(MainActivity.this) != null && themeInfo != null && themeInfo.size() > 0) {
            try {
                res = pm.getResourcesForApplication(AppUtils.getPkgName(MainActivity.this));
                if (res != null) {
                    for (int i = 0; i < themeInfo.size(); i++) {
                        // Each theme row is matched by its exact key. The normal and pressed
                        // start-button images are only kept during the loop, so both are known
                        // when the selector is built afterwards.
                        if (themeInfo.get(i).pkgName.equals("computer.normal.startmenu")) {
                            drawable2 = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                        } else if (themeInfo.get(i).pkgName.equals("computer.selected.startmenu")) {
                            drawable = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                        } else if (themeInfo.get(i).pkgName.equals("computer.recent.apps.icon")) {
                            ImageView iv = (ImageView) findViewById(R.id.iv_recent_apps_icon);
                            iv.setImageDrawable(AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false));
                        } else if (themeInfo.get(i).pkgName.equals("computer.taskbar.arrow")) {
                            ImageView iv = (ImageView) findViewById(R.id.expand);
                            iv.setImageDrawable(res.getDrawable(themeInfo.get(i).drawableID));
                        } else if (themeInfo.get(i).pkgName.equals("computer.taskbar.people")) {
                            ImageButton iv = (ImageButton) findViewById(R.id.people);
                            iv.setImageDrawable(res.getDrawable(themeInfo.get(i).drawableID));
                        } else if (themeInfo.get(i).pkgName.equals("computer.notification")) {
                            // The plain notification image is used only while no notifications are
                            // listed, and the new-notification image only while some are. A
                            // drawable that fails to load falls back to the built-in icons.
                            if (notificationList.size() == 0) {
                                try {
                                    Drawable normalNotiDrawable = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                                    checkIfNotiPresent(normalNotiDrawable);
                                } catch (Exception e) {
                                    checkIfNotiPresent(null);
                                }
                            }
                        } else if (themeInfo.get(i).pkgName.equals("computer.new.notification")) {
                            if (notificationList.size() > 0) {
                                try {
                                    Drawable newNotiDrawable = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                                    checkIfNotiPresent(newNotiDrawable);
                                } catch (Exception e) {
                                    checkIfNotiPresent(null);
                                }
                            }
                        }
                    }
                }
                // The start button gets a themed selector only when the theme supplies both
                // images; otherwise it keeps its current image.
                if (drawable != null && drawable2 != null) {
                    createStartMenuButtonSelector(AppUtils.drawableToBitmap(MainActivity.this, drawable, false), AppUtils.drawableToBitmap(MainActivity.this, drawable2, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The themed path returns here so the default icon below does not overwrite the themed
            // one.
            return;
        }
        // No theme applied: fall back to the default notification icons
        checkIfNotiPresent(null);
    }

    /**
     * Paints the taskbar, start menu, people panel, widget tile backgrounds and blur overlays. A
     * non-null taskbarBackground replaces the flat taskbarColor for the taskbar only; the other
     * surfaces always use startMenuColor.
     */
    final void changeTaskBarAndStartMenuColor(int taskbarColor, int startMenuColor, Drawable taskbarBackground) {
        if (taskbarBackground != null) {
            bottom_layer.setBackground(taskbarBackground);
        } else {
            setTaskBarTransparency(taskbarColor);
        }
        hidden_start_menu_text.setBackgroundColor(startMenuColor);
        ((ExpandableLayout) findViewById(R.id.people_layout)).setBackgroundColor(startMenuColor);
        ((ExpandableLayout) findViewById(R.id.el_start_menu)).setBackgroundColor(startMenuColor);
        // Widget tiles follow the palette colour if one is chosen, else taskbar_color.
        // substring(1) drops the '#' because createWidgetBg prepends its own alpha, e.g. "#000206"
        // becomes "#4D000206".
        int color_pos = sharedPreferences.getInt("color_pos", -1);
        if (color_pos != -1) {
            setWidgetBg(createWidgetBg(colors[color_pos]));
        } else {
            String color = sharedPreferences.getString("taskbar_color", "#000206");
            setWidgetBg(createWidgetBg(color.substring(1)));
        }
        // The blur overlays are tinted with the start menu colour so the blurred panels match the
        // menu.
        setBlurRadius(startMenuColor);
    }


    /**
     * Sets the three taskbar buttons from the stored taskbar choices, falling back to built-in
     * keys when no choice is stored. setTaskBarIcon then picks between theme, bundled and app
     * icons.
     */
    private void changeTaskBarIcons() {
        int pos = isTaskBarItemExist("chrome");
        if (pos != -1) {
            setTaskBarIcon(taskBar_list.get(pos).pkg, taskBar_list.get(pos).infoName, chrome);
        } else {
            setTaskBarIcon("com.android.chrome", "", chrome);
        }
        pos = isTaskBarItemExist("call");
        if (pos != -1) {
            setTaskBarIcon(taskBar_list.get(pos).pkg, taskBar_list.get(pos).infoName, call);
        } else {
            setTaskBarIcon("phone", "", call);
        }
        pos = isTaskBarItemExist("message");
        if (pos != -1) {
            setTaskBarIcon(taskBar_list.get(pos).pkg, taskBar_list.get(pos).infoName, msgs);
        } else {
            setTaskBarIcon("sms", "", msgs);
        }
    }

    /**
     * Hides the call and people buttons on devices without any phone radio and returns false. The
     * result is kept in isShowCallBtn so showHideTaskbarBtns never shows the call button again on
     * such devices.
     */
    private boolean checkAndHideCallBtn() {
        if (getSystemService(Context.TELEPHONY_SERVICE) != null) {
            if (!AppUtils.isTelephonyEnabled(this)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Only PHONE_TYPE_NONE hides the buttons. A device whose telephony AppUtils
                // reports as disabled but which has a phone radio keeps them.
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    call.setVisibility(View.GONE);
                    findViewById(R.id.people).setVisibility(View.GONE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets the action-center icon and the unread dot from notificationList. A non-null themed
     * drawable is used as given, otherwise the bundled new or empty icon; the dot shows only while
     * notifications exist.
     */
    private void checkIfNotiPresent(Drawable d) {
        if (notificationList.size() > 0) {
            if (d != null) {
                iv_action_center.setImageDrawable(d);
            } else {
                iv_action_center.setImageResource(R.drawable.noti_new_100x100);
            }
            findViewById(R.id.iv_noti_dot).setVisibility(View.VISIBLE);
        } else {
            if (d != null) {
                iv_action_center.setImageDrawable(d);
            } else {
                iv_action_center.setImageResource(R.drawable.noti_without_100x100);
            }
            findViewById(R.id.iv_noti_dot).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds modifiedWidgetsArrayList, the page list of the widget drawer, from stored widget
     * ids. At most six ids are kept, entries on some device makers are filtered by label, and the
     * remaining ids are paired two per page.
     */
    final void createModifiedWidgetsArrayList() {
        modifiedWidgetsArrayList.clear();
        if (widgetIdsList != null) {
            widgetIdsList.clear();
        }
        widgetIdsList = widgetIdsDAO.getAll();
        // Entries after the sixth are deleted from storage. The in-memory list is not shortened
        // until it is reloaded below, so the indices in these loops stay valid; with 8 ids, those
        // at indices 6 and 7 are deleted.
        if (widgetIdsList.size() > 6) {
            for (int i = 0; i < widgetIdsList.size(); i++) {
                if (i > 5) {
                    WidgetIdEntry widgetIdEntry = widgetIdsList.get(i);
                    widgetIdEntry.delete();
                }
            }
        }
        // On one device maker, each outer pass deletes the stored entry at index i whenever the
        // inner scan finds any stored widget whose label mentions weather.
        if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
            int size = widgetIdsList.size();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < widgetIdsList.size(); j++) {
                    AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.getAppWidgetInfo(widgetIdsList.get(j).id);
                    if (appWidgetInfo != null) {
                        if (appWidgetInfo.label.toLowerCase().contains("weather")) {
                            widgetIdsList.get(i).delete();
                            break;
                        }
                    }
                }
            }
        }
        // The same filtering for calendar widgets, under two other maker names.
        if (Build.MANUFACTURER.toLowerCase().equals("infix") || Build.MANUFACTURER.toLowerCase().equals("techno")) {
            int size = widgetIdsList.size();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < widgetIdsList.size(); j++) {
                    AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.getAppWidgetInfo(widgetIdsList.get(j).id);
                    if (appWidgetInfo != null) {
                        if (appWidgetInfo.label.toLowerCase().contains("calendar")) {
                            widgetIdsList.get(i).delete();
                            break;
                        }
                    }
                }
            }
        }
        // The list is reloaded after the deletions so the pairing sees only the ids that are still
        // stored.
        widgetIdsList.clear();
        widgetIdsList = widgetIdsDAO.getAll();
        // Pair the widgets two by two; an odd last widget gets -1 as its partner
        for (int i = 0; i < widgetIdsList.size(); i++) {
            int widgetId1 = widgetIdsList.get(i).id;
            int widgetId2;
            if ((i + 1) < widgetIdsList.size()) {
                widgetId2 = widgetIdsList.get(i + 1).id;
                // The partner is consumed so each id appears on one page only: ids [a, b, c] give
                // pages (a, b) and (c, -1).
                i++;
            } else {
                widgetId2 = -1;
            }
            modifiedWidgetsArrayList.add(new ModifiedWidget(widgetId1, widgetId2));
        }
    }

    /**
     * Builds a pressed/normal selector for the start button. The pressed state is added first
     * because StateListDrawable uses the first matching entry, and the empty state set matches
     * every state.
     */
    private void createStartMenuButtonSelector(Drawable pressed_icon, Drawable normal_icon) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed_icon);
        stateListDrawable.addState(new int[]{}, normal_icon);
        start.setImageDrawable(stateListDrawable);
        // 5 dp of side padding is 15 px at density 3; applyDefaultTheme removes it again.
        int left = (int) AppUtils.convertDpToPixel(5.0F, this);
        int right = (int) AppUtils.convertDpToPixel(5.0F, this);
        start.setPadding(left, 0, right, 0);
    }

    /**
     * Turns the raw 0–255 brightness into the label for the five steps that setBrightness writes:
     * 3→0%, 66→25%, 129→50%, 192→75%, 255→100%. In automatic mode it shows "Auto" whatever the
     * value.
     */
    private void displayBrightness() {
        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            if ((brightness >= 0 && brightness <= 3)) {
                tv_brightness.setText("0%");
            }
            else if ((brightness >= 4 && brightness <= 66)) {
                tv_brightness.setText("25%");
            }
            else if ((brightness >= 67 && brightness <= 129)) {
                tv_brightness.setText("50%");
            }
            else if ((brightness >= 130 && brightness <= 192)) {
                tv_brightness.setText("75%");
            }
            else if ((brightness >= 193 && brightness <= 255)) {
                tv_brightness.setText("100%");
            }
        }
        else {
            tv_brightness.setText("Auto");
        }
    }

    /**
     * Reloads recent apps from storage and fills up to four thumbnails. Apps with an activity name
     * load their icons through Picasso and the app-icon request handler; every other entry gets a
     * fixed icon from setThumbIcon.
     */
    private void displayRecentAppsThumbs() {
        // setImageResource(0) clears the old thumbnails, so a shorter list leaves the spare slots
        // empty.
        iv_recent_thumb_one.setImageResource(0);
        iv_recent_thumb_two.setImageResource(0);
        iv_recent_thumb_three.setImageResource(0);
        iv_recent_thumb_four.setImageResource(0);
        // The list is refilled in place so it stays the same object that was given to
        // ListAppIconRequestHandler when the builder was created.
        if (recentAppInfo.size() > 0) {
            recentAppInfo.clear();
        }
        if (recentAppPackageDAO == null) {
            recentAppPackageDAO = new RecentAppDao();
        }
        recentAppInfo.addAll(recentAppPackageDAO.getAll());
        if ((recentAppInfo.size() > 0) && PreferenceUtils.getRecentAppsEnabled(MainActivity.this)) {
            // The builder and the Picasso instance are created once and reused on later refreshes.
            if (builder == null) {
                builder = new Picasso.Builder(this);
                builder.addRequestHandler(new ListAppIconRequestHandler(MainActivity.this, recentAppInfo));
            }
            if (mPicasso == null) {
                mPicasso = builder.build();
            }
            if (rl_recent_thumbs.getVisibility() == View.GONE) {
                rl_recent_thumbs.setVisibility(View.VISIBLE);
            }
            // Only indices 0–3 have image views; later entries are loaded into the list but not
            // drawn.
            for (int i = 0; i < recentAppInfo.size(); i++) {
                if (i == 0) {
                    // Installed apps with an activity name load their icon from a Uri built from
                    // name + pkg; other entries take the fixed icons.
                    if (recentAppInfo.get(i).isApp && recentAppInfo.get(i).infoName != null) {
                        mPicasso.load(ListAppIconRequestHandler.getUri(recentAppInfo.get(i).name + recentAppInfo.get(i).pkg)).into(iv_recent_thumb_one);
                    } else {
                        setThumbIcon(recentAppInfo.get(i), iv_recent_thumb_one);
                    }
                } else if (i == 1) {
                    if (recentAppInfo.get(i).isApp && recentAppInfo.get(i).infoName != null) {
                        mPicasso.load(ListAppIconRequestHandler.getUri(recentAppInfo.get(i).name + recentAppInfo.get(i).pkg)).into(iv_recent_thumb_two);
                    } else {
                        setThumbIcon(recentAppInfo.get(i), iv_recent_thumb_two);
                    }
                } else if (i == 2) {
                    if (recentAppInfo.get(i).isApp && recentAppInfo.get(i).infoName != null) {
                        mPicasso.load(ListAppIconRequestHandler.getUri(recentAppInfo.get(i).name + recentAppInfo.get(i).pkg)).into(iv_recent_thumb_three);
                    } else {
                        setThumbIcon(recentAppInfo.get(i), iv_recent_thumb_three);
                    }
                } else if (i == 3) {
                    if (recentAppInfo.get(i).isApp && recentAppInfo.get(i).infoName != null) {
                        mPicasso.load(ListAppIconRequestHandler.getUri(recentAppInfo.get(i).name + recentAppInfo.get(i).pkg)).into(iv_recent_thumb_four);
                    } else {
                        setThumbIcon(recentAppInfo.get(i), iv_recent_thumb_four);
                    }
                }
            }
        } else {
            rl_recent_thumbs.setVisibility(View.GONE);
        }
        // With more than six rows, the last row in list order is dropped and the table is
        // rewritten, which caps what later refreshes load.
        if (recentAppInfo.size() > 6) {
            recentAppInfo.remove(recentAppInfo.size() - 1);
            recentAppPackageDAO.deleteAll();
            recentAppPackageDAO.bulkInsert(recentAppInfo);
        }
    }

    /**
     * Opens the file explorer fragment, or the lock dialog when the file manager is locked, after
     * counting the action toward the ad counter. The folder button shows only while recent
     * thumbnails are off, because the thumbnails replace it otherwise.
     */
    final void fileExplorerClick() {
        checkAndShowAd();
        hideMenu();
        if (PreferenceUtils.getLockFileManager(this)) {
            LockFileDialog lockFileDialog = new LockFileDialog(MainActivity.this, null, sharedPreferences);
            lockFileDialog.showDialog();
        } else {
            fragmentTransaction("File Explorer", "");
        }
        if (!PreferenceUtils.getRecentAppsEnabled(this))
            folder_opened.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the system brightness into brightness. On failure the previous value stays; the field
     * starts at 3, the lowest step.
     */
    final void getBrightness() {
        try {
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without contacts permission it asks with request 31, and onPermissionsGranted loads and
     * shows contacts. With permission, the observer and first load run only while the list is
     * empty, so repeated taps do not register again; then the people panel toggles and its search
     * text is cleared when it closes.
     */
    private void getContactsPermission() {
        if (!AppUtils.hasPermissions(MainActivity.this, READ_CONTACTS_PERMISSION)) {
            EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_contacts), 31, READ_CONTACTS_PERMISSION);
        } else {
            if (contactList.size() == 0) {
                getApplication().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                        true, new ContactsObserver(contactList, contactListAdapter, new Handler(), MainActivity.this));
                refreshContactsAdapter();
            }
            if (((ExpandableLayout) findViewById(R.id.people_layout)).isExpanded()) {
                ((EditText) findViewById(R.id.et_start_menu)).setText("");
            }
            ((ExpandableLayout) findViewById(R.id.people_layout)).toggle();
        }
    }

    /**
     * Keeps the apps whose upper-cased label contains str. Only the label is upper-cased, so str
     * must already be upper case to match. A non-empty str gives a flat result list; an empty str
     * gives the full sectioned list.
     */
    final void getFilteredList(String str) {
        ArrayList<AppItem> filteredList = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i) != null) {
                if (apps.get(i).label != null) {
                    if (apps.get(i).label.toUpperCase().startsWith(str) || apps.get(i).label.toUpperCase().contains(str)) {
                        filteredList.add(apps.get(i));
                    }
                }
            }
        }
        // appList is refilled in place because the adapter is bound to that list object.
        final ArrayList<AppListEntry> entries = sortAppsAlphabetically(filteredList, !str.isEmpty());
        appList.clear();
        appList.addAll(entries);
        sectionedAppListAdapter.notifyDataSetChanged();
    }

    // Applies the parsed theme entries: icons, system shortcuts, colours, blur settings and wallpaper.
    final void applyThemeEntries() {
        // Both in-memory and stored theme rows are cleared first, so only the current theme's rows
        // remain afterwards.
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
            // If the stored theme package is gone, mResources stays null and nothing below runs.
            mResources = pm.getResourcesForApplication(AppUtils.getPkgName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (mResources != null) {
            // The first parsed entry names the icon backdrop drawable, so parsedXMLInfo must hold
            // at least one entry when this runs.
            bg_id = mResources.getIdentifier(parsedXMLInfo.get(0).pkgName, "drawable", AppUtils.getPkgName(this));
            // The backdrop bitmap is copied before being given to the desktop view.
            Bitmap icon_bg_bitmap = ItemRepository.copyBitmap(this, ItemRepository.getBitmapFromPKG(this, pkgeName, bg_id), true);
            desktopView.setIconBg(icon_bg_bitmap);

            int taskbar_id = -1;
            boolean blur_approval = false;
            // Each entry is first matched against every app in the list, then tested against the
            // special computer.* keys in the else-if order below.
            for (int i = 0; i < parsedXMLInfo.size(); i++) {

                for (int j = 0; j < appList.size(); j++) {
                    if (!appList.get(j).isSection()) {
                        // Matching uses contains on the entry text, so an entry
                        // "com.example.app/com.example.app.Main" matches the app with package
                        // "com.example.app".
                        if (parsedXMLInfo.get(i).pkgName.contains(((AppItem) appList.get(j)).pkg)) {
                            saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).pkg, bg_id);

                            // The icon row for a label is saved only once, while the repository
                            // item is updated on every match.
                            if (themeAppIconsDAO.getItem(((AppItem) appList.get(j)).label).size() == 0) {
                                themeAppIconsDAO.save(pkgeName, parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).label, "AppIcon");

                            }
                            ItemRepository.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, ((AppItem) appList.get(j)).label, "AppIcon");
                        }
                    }
                }

                // Keys are tested with contains in this order, so the first key whose text appears
                // in the entry decides what is done with it.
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

                    // The folder icon name is also stored in preferences, where applyDefaultTheme
                    // clears it.
                    PreferenceUtils.setThemeFolderName(this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.height")) {
                    // The value is a dp string that setTaskbarHeight parses after the loop.
                    editor.putString("taskbar_height", parsedXMLInfo.get(i).iconName);
                    editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.background")) {

                    // The taskbar drawable id is stored as text; 0 (not found) is treated as "no
                    // drawable" by applyColor and the transparency code.
                    taskbar_id = mResources.getIdentifier(parsedXMLInfo.get(i).iconName, "drawable", AppUtils.getPkgName(this));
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
                    // Only the literal text "true" marks the theme as wanting blur.
                    if (parsedXMLInfo.get(i).iconName.equals("true")) {
                        blur_approval = true;
                    }
                }
            }

            // The taskbar height is applied once, after any height entry has been stored.
            setTaskbarHeight();

            // A theme that wants blur asks the user first if blur is still disabled.
            if (PreferenceUtils.getBlurEnabled(this) || !blur_approval) {
                setOpacity();
            } else {
                new BlurDialog(this).showDialog();
            }

            // Wallpaper: "wallpaper2" is used on API 18 and above when present, otherwise "funbg"
            // when present; with neither, the wallpaper is left unchanged.
            int wallpaperID = mResources.getIdentifier("wallpaper2", "drawable", AppUtils.getPkgName(this));
            if (wallpaperID <= 0 || Build.VERSION.SDK_INT < 18) {
                int oldWallpaperID = mResources.getIdentifier("funbg", "drawable", AppUtils.getPkgName(this));
                if (oldWallpaperID > 0) {
                    setWallpaper(oldWallpaperID);
                }
            } else {
                setWallpaper(wallpaperID);
            }

            // The lists are reloaded from the database so the painters below see the rows just
            // saved.
            themeInfo.addAll(themeInfoDao.getAll());
            themeAppIcons.addAll(themeAppIconsDAO.getAll());

            // taskbar_id is positive only when the theme had a taskbar background key and its
            // drawable was found.
            if (taskbar_id > 0) {
                Drawable background = mResources.getDrawable(taskbar_id);
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                        Color.parseColor(getStartMenuColor()),
                        background);
            } else {
                changeTaskBarAndStartMenuColor(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")),
                        Color.parseColor(getStartMenuColor()),
                        null);
            }

            // The taskbar buttons and icons are repainted only after themeInfo has been reloaded,
            // because both methods read it.
            changeTaskBarIcons();
            changeNotiAndStartMenuIcon();

            // color_pos is reset to -1 so the theme colours, not an older palette colour, win in
            // applyColor, showCalendar and the blur code.
            editor.putInt("color_pos", -1);
            editor.apply();
        }
    }

    /**
     * Returns the supported picture size with the smallest area. Example: 640x480 (307200) beats
     * 1280x720 (921600); a tie keeps the earlier size, and an empty list returns null.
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

    /**
     * Returns the last supported preview size, or null when the list is empty.
     */
    private Camera.Size getSmallestPreviewSize(Camera.Parameters parameters) {
        Camera.Size result;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes.size() > 0) {
            result = sizes.get(sizes.size() - 1);
        } else {
            result = null;
        }
        return result;
    }

    // Start menu colour with its alpha replaced by the blur opacity, or by DD without blur.
    final String getStartMenuColor() {
        // Example: stored "#77171717" gives substring(3) "171717"; with blur opacity "AA" the
        // result is "#AA171717", without blur "#DD171717". The stored value must be in #AARRGGBB
        // form.
        String start_menu_color = sharedPreferences.getString("startmenu_color", "#77171717");
        if (PreferenceUtils.getBlurEnabled(this)) {
            String performance_color = PreferenceUtils.getBlurOpacity(this);
            return "#" + performance_color + start_menu_color.substring(3);
        } else {
            return "#DD" + start_menu_color.substring(3);
        }
    }

    /**
     * For each hidden app, the first desktop item with the same label is deleted from storage and
     * replaced by an empty placeholder, so the other items keep their slots.
     */
    final void hideDesktopShortcuts() {
        for (int i = 0; i < hiddenApps.size(); i++) {
            for (int j = 0; j < desktopItems.size(); j++) {
                if (hiddenApps.get(i).name.equals(desktopItems.get(j).label)) {
                    AdsItem.deleteItem(desktopItems.get(j));
                    desktopItems.set(j, new DesktopItem("", "AppEmpty", "transparent", ""));
                    break;
                }
            }
        }
    }

    /**
     * The Bluetooth tile takes the action-center colour only when an adapter exists and is
     * enabled; a device without an adapter shows it as off.
     */
    final void showBluetoothState() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            tv_bluetooth.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            tv_bluetooth.setBackgroundColor(ContextCompat.getColor(this, R.color.tree_color_5));
        }
    }

    /**
     * Returns the index of the start-menu row with this exact name, or -1. startMenu_list must
     * have been loaded by getLifeAtGlanceList first.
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
     * Returns the index of the taskbar row with this exact name, or -1. taskBar_list must have
     * been loaded by replaceTaskBarApp first.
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

    /**
     * Builds an icon URL from the apps_api_url setting by replacing the name placeholder with the
     * argument, then loads it into a new AdImageTarget. A null argument loads nothing, but the
     * target field is still replaced.
     */
    private void loadAdImage(String pkg_name) {
        target = new AdImageTarget(this);
        String img_url = sharedPreferences.getString("apps_api_url", "http://apps.example/api/") + "AppIcons/images/append_app_name_here.png";

        if (pkg_name != null) {
            img_url = img_url.replace("append_app_name_here", pkg_name);
            Picasso.get()
                    .load(img_url)
                    .into(target);
        }
    }

    /**
     * Starts AppLoader on a background thread unless one was already started. The flag is set
     * here, and nothing in this method clears it.
     */
    final void loadApps(Boolean checkID) {
        if (!isThreadWorking) {
            isThreadWorking = true;
            new Thread(new AppLoader(this, checkID)).start();
        }
    }

    /**
     * Builds the first-launch desktop: system shortcuts whose presence flags allow them, three
     * default app shortcuts, then the items read from DesktopAppDao. That table is emptied right
     * after reading, so the items exist only in desktopItems until arrangeDesktopItemsList saves
     * them.
     */
    private void makeDesktopAppsList() {
        desktopItems.clear();
        desktopDaoApps = desktopAppsDAO.getAll();
        desktopAppsDAO.deleteAll();

        // Presence flags default to true, except the network flag, which defaults to false. Each
        // shortcut added writes its flag back, and removeSysIconShortcut sets a flag to false so
        // the shortcut is not recreated.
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

            // The recycle-bin icon variant follows whether the bin folder has files.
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
        // The default app shortcuts use their own flags, which are read but never written back
        // here.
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
            // Rows marked as apps become AppIcon items. Other rows are folders: a pkg containing
            // "/" is a file path and gives a FileFolderIcon, otherwise an AppFolderIcon;
            // folderIconIndex indexes R.array.folder_icons, and -1 gives the plain dir icon.
            if (desktopDaoApps.get(j).isApp) {
                desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppIcon", desktopDaoApps.get(j).pkg, desktopDaoApps.get(j).infoName, desktopDaoApps.get(j).isHidden, desktopDaoApps.get(j).noti_count));
            } else if (desktopDaoApps.get(j).folderIconIndex != -1) {
                if (desktopDaoApps.get(j).pkg.contains("/")) {
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "FileFolderIcon", getResources().getStringArray(R.array.folder_icons)[desktopDaoApps.get(j).folderIconIndex], desktopDaoApps.get(j).pkg));
                } else {
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppFolderIcon", getResources().getStringArray(R.array.folder_icons)[desktopDaoApps.get(j).folderIconIndex], desktopDaoApps.get(j).pkg));
                }
            } else {
                if (desktopDaoApps.get(j).pkg.contains("/"))
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "FileFolderIcon", "dir_icon", desktopDaoApps.get(j).pkg));
                else
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(j).name, "AppFolderIcon", "dir_icon", desktopDaoApps.get(j).pkg));
            }
        }
    }

    /**
     * Call button: the stored taskbar choice is launched first, then the stored phone app, and
     * finally the system dialer with an empty tel: Uri.
     */
    final void openCallApp() {
        int id_call = isTaskBarItemExist("call");
        if (id_call != -1) {
            try {
                // A package name with other than two dot-separated parts, plus an activity name,
                // is launched by explicit component; e.g. "com.x.dialer" with an activity uses the
                // component, while "x.dialer" or a missing activity uses the package's launch
                // intent.
                String[] array_splitted = taskBar_list.get(id_call).pkg.split("\\.");
                if (array_splitted.length != 2 && taskBar_list.get(id_call).infoName != null && !taskBar_list.get(id_call).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(taskBar_list.get(id_call).pkg, taskBar_list.get(id_call).infoName);
                    intent.setComponent(comp);
                    startActivity(intent);
                } else {
                    // When the package has no launch intent, copying the null Intent throws, and
                    // the catch only logs it.
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(id_call).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String phone_pkg_name = sharedPreferences.getString("phone_pkg", "");
                String phone_pkg_info = sharedPreferences.getString("phone_info", "");

                // The stored phone app is used only when both its package and its activity are
                // stored.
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
                Toast.makeText(this, "Telephone app not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Browser button: the stored taskbar choice, launched like the call button, or the default
     * browser package; if that package cannot be launched, ErrorDialog offers it.
     */
    final void openChromeApp() {
        int index = isTaskBarItemExist("chrome");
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
                Intent browserIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome");
                startActivity(new Intent(browserIntent));

            } catch (Exception e) {
                new ErrorDialog(this, "com.android.chrome", R.drawable.ic_chrome, "", true).showDialog();

            }
        }
    }

    /**
     * Opens the screen a notification asked for, as stored through PreferenceUtils.setScreen, then
     * clears the stored name so the screen opens only once.
     */
    final void openDesiredNotificationActivity() {
        String fetchScreenName = PreferenceUtils.getScreen(this);
        if (fetchScreenName != null && !fetchScreenName.isEmpty()) {
            int c;
            // The switch selects by hashCode and then confirms with equals. A hash match whose
            // text differs falls through to the later checks and ends at default, c = -1.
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
            // Case 0 returns as request 20 and case 2 as request 24; onActivityResult re-applies
            // the theme or counts toward the ad counter for them.
            switch (c) {
                case 0:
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
            PreferenceUtils.setScreen(this, "");
        }
    }

    /**
     * Messaging fallback. On API 19 and above it sends a plain-text share to the default SMS
     * package, or to any handler when none is set; older versions open the sms: Uri.
     */
    private void openMSGApp() {
        try {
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
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("sms:"));
                startActivity(smsIntent);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "Messaging app not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message button: the stored taskbar choice, launched like the call button, else the package
     * in preference msg_pkg, else openMSGApp.
     */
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
                Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(sharedPreferences.getString("msg_pkg", "com.google.android.apps.messaging"));
                startActivity(i);

            } catch (Exception e) {
                // Fall back to the system messaging app
                openMSGApp();

            }
        }

    }

    /**
     * Parses the promoted desktop app from the first entry of the list. It is added as an ad item
     * only while ads are allowed, the app is not installed, it is not already the desktop ad, and
     * no promotion is pending.
     */
    private void parseAppsResponse(String response) {
        Gson gson = new Gson();
        try {
            appIconObj = gson.fromJson(response, AppIconList.class);

            if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
                boolean isAlreadyExist = false;
                for (int i = 0; i < allApps.size(); i++) {
                    if (appIconObj.AppIcons.get(0).pkg.equals(allApps.get(i).pkg)) {
                        isAlreadyExist = true;
                        break;
                    }
                }

                if (!isAlreadyExist) {
                    List<AdsItem> items = AdsItem.getAdsItem("Desktop");
                    if (items.size() > 0) {
                        if (items.get(0).pkg.equals(appIconObj.AppIcons.get(0).pkg)) {
                            isAlreadyExist = true;

                        }
                    }

                }
                // A pending promotion for a different package is cleared, so the new promotion can
                // be added below.
                if (!sharedPreferences.getString("promotionAppPkg", "").isEmpty()) {
                    if (!appIconObj.AppIcons.get(0).pkg.equals(sharedPreferences.getString("promotionAppPkg", ""))) {
                        editor.putString("promotionAppPkg", "");
                        editor.apply();
                    }
                }


                // An empty promotionAppPkg means no promotion is pending.
                if (!isAlreadyExist && sharedPreferences.getString("promotionAppPkg", "").isEmpty()) {
                    addShortcut(new DesktopItem(appIconObj.AppIcons.get(0).name, "AppAdIcon", appIconObj.AppIcons.get(0).pkg, appIconObj.AppIcons.get(0).icon, appIconObj.AppIcons.get(0).time));
                    desktopView.refreshAppGrid();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Parses a start-tile response, deciding between games and apps by a substring of the raw
     * text. The section is removed and added again under the same key. The adapter is notified
     * even when parsing fails.
     */
    private void parseResponse(String response) {
        Gson gson = new Gson();
        try {
            if (response.contains("NewGames")) {
                NewGamesResponse newGames = gson.fromJson(response, NewGamesResponse.class);
                ArrayList<StartMenuTile> gamesList = new ArrayList<>();
                if (newGames.NewGames.size() > 0) {
                    for (int j = 0; j < newGames.NewGames.size(); j++) {
                        gamesList.add(new StartMenuTile(newGames.NewGames.get(j).name,
                                newGames.NewGames.get(j).pkg,
                                newGames.NewGames.get(j).image, "Games_ads"));

                    }
                    sectionAdapter.removeSection("play_and_explore");
                    sectionAdapter.addSection("play_and_explore", new SectionAdapter(this, getString(R.string.play_and_explore), gamesList));
                }
            } else if (response.contains("NewApps")) {
                NewAppsResponse newApps = gson.fromJson(response, NewAppsResponse.class);
                ArrayList<StartMenuTile> appsList = new ArrayList<>();
                if (newApps.NewApps.size() > 0) {
                    for (int k = 0; k < newApps.NewApps.size(); k++) {
                        appsList.add(new StartMenuTile(newApps.NewApps.get(k).name, newApps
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
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress spinner and loads contacts on a background thread with ContactsRefresher.
     */
    private void refreshContactsAdapter() {
        ((ProgressBar) findViewById(R.id.pb_contactRefresh)).setVisibility(View.VISIBLE);
        new Thread(new ContactsRefresher(this)).start();
    }

    /**
     * The grid size update runs 1.2 s later.
     */
    private void refreshGridViewSize() {
        desktopView.postDelayed(new GridSizeUpdater(this), 1200);
    }

    /**
     * Creates the location tracker once, later only asks it to read the location again. When a
     * location is available, WeatherRefresher runs after 6 s with the refresh flag.
     */
    private void refreshWeather(boolean refresh) {
        if (gps == null) {
            gps = new GpsTracker(this);
        } else {
            gps.getLocation();
        }
        if (gps.canGetLocation()) {

            grid_layout.postDelayed(new WeatherRefresher(this, refresh), 6000);
        }
    }

    /**
     * Stops the preview, drops the preview callback and releases the camera, then nulls cam so
     * acquireCamera opens it again next time.
     */
    private void releaseCamera() {
        if (cam != null) {
            cam.stopPreview();
            cam.setPreviewCallback(null);
            cam.release();
            cam = null;
        }
    }

    /**
     * Hides the ad button and container, rebuilds the start sections from local tiles only, and
     * deletes the desktop ad item. Every stored field is copied into a DesktopItem because
     * AdsItem.deleteItem takes that type.
     */
    final void removeAds() {
        findViewById(R.id.btn_cerrar).setVisibility(View.INVISIBLE);
        findViewById(R.id.ly_adContainer).setVisibility(View.INVISIBLE);

        if (sectionAdapter != null) {
            sectionAdapter.removeAllSections();
            sectionAdapter.addSection("life_at_a_glance", new SectionAdapter(this, getString(R.string.life_at_a_glance), getLifeAtGlanceList()));
            sectionAdapter.addSection("play_and_explore", new SectionAdapter(this, getString(R.string.play_and_explore), getPlaySectionList()));
            sectionAdapter.addSection("apps", new SectionAdapter(this, getString(R.string.apps), getAppsSectionList()));
            sectionAdapter.notifyDataSetChanged();
        }
        List<AdsItem> modelItemList = AdsItem.getAdsItem("Desktop");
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

    /**
     * Reloads the taskbar choices and repaints the buttons, creating the DAO when it is missing.
     */
    final void replaceTaskBarApp() {
        if (taskBarDao == null) {

            taskBarDao = new TaskBarDao();
        }
        taskBar_list = taskBarDao.getAll();
        changeTaskBarIcons();
    }

    /**
     * Resolves a drawable name in the theme package through the resources field set by applyTheme.
     * Only a positive id is saved, since 0 means "not found"; the id is returned either way.
     */
    private int saveThemeInfoToDB(String drawableName, String name, int category) {
        int index = resources.getIdentifier(drawableName, "drawable", AppUtils.getPkgName(this));
        if (index > 0) {
            themeInfoDao.save(index, name, category, drawableName);
        }
        return index;
    }

    /**
     * Applies the blur radius and downsample factor from preferences, both stored as text and
     * parsed as floats, to the three blur views. When blur is off or below KitKat the radius is 0;
     * the overlay colour is applied in both cases, so the tint shows without blur.
     */
    private void setBlurRadius(int colour) {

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
        // Worked steps: 100 falls in 67..129, becomes 129 + 63 = 192; 192 becomes 255; 255 wraps
        // to 3. Repeated presses write 66, 129, 192, 255, 3 and so on.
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
        // Automatic brightness is switched to manual first,
        // because otherwise the level written below would not take effect.
        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            // 0 is SCREEN_BRIGHTNESS_MODE_MANUAL. Writing system settings needs the write-settings
            // grant, which the callers check with checkSystemWritePermission.
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
        }
        Settings.System.putInt(getContentResolver(), "screen_brightness", this.brightness);
    }

    /**
     * Selects today in the calendar and listens for date changes.
     */
    private void setCalendarDate() {
        ((MaterialCalendarView) findViewById(R.id.calendarView)).setDateSelected(CalendarDay.today(), true);
        ((MaterialCalendarView) findViewById(R.id.calendarView)).setOnDateChangedListener(new CalendarDateListener(this));
    }

    /**
     * Levels 0–4 get their own icons and any other level gets the default icon; a missing view is
     * ignored.
     */
    private void setGSMSignalLevel(int level) {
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

    /**
     * Sets a taskbar button icon. With theme rows, the last row whose key equals pkge (ignoring
     * case) or whose icon name equals pkge wins, and a theme drawable that fails to load falls
     * back to the app icon. Without theme rows, three built-in keys get bundled icons and other
     * packages get their activity or app icon.
     */
    private void setTaskBarIcon(String pkge, String infoName, ImageButton imageBtn) {
        int selectedPos = -1;
        if (themeInfo != null && themeInfo.size() > 0) {
            PackageManager packageManager = getPackageManager();

            try {
                int i;
                Resources res = packageManager.getResourcesForApplication(AppUtils.getPkgName(this));
                // No theme resources means the button is left unchanged.
                if (res == null) {
                    return;
                }
                boolean isThemedIcon = false;
                for (i = 0; i < themeInfo.size(); i++) {
                    if (themeInfo.get(i).pkgName.equalsIgnoreCase(pkge) || themeInfo.get(i).iconName.equals(pkge)) {
                        isThemedIcon = true;
                        selectedPos = i;
                    }
                }

                if (isThemedIcon) {
                    try {
                        imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, res.getDrawable(themeInfo.get(selectedPos).drawableID), false));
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
                // A package with no matching theme row shows its own app icon.
                imageBtn.setImageDrawable(AppUtils.drawableToBitmap(this, packageManager.getApplicationIcon(pkge), false));
                imageBtn.setBackgroundColor(Color.TRANSPARENT);
            } catch (PackageManager.NameNotFoundException e3) {
                e3.printStackTrace();
            }
        } else {
            int c;
            // Selects by hashCode and confirms with equals. Any other text, including a hash match
            // with different text, ends at -1 and takes the app-icon path.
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
                    imageBtn.setImageResource(R.drawable.ic_chrome);
                    return;
                case 1:
                    imageBtn.setImageResource(R.drawable.ic_tab_call);
                    return;
                case 2:
                    imageBtn.setImageResource(R.drawable.sms);
                    return;
                default:
                    try {
                        // An activity name, when given and resolvable, selects that activity's
                        // icon; otherwise the package's app icon is used.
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

    /**
     * A transparent taskbar keeps the RGB value and sets alpha 128 (about 50%): 0xFF000206 becomes
     * 0x80000206.
     */
    private void setTaskBarTransparency(int colour) {
        if (!PreferenceUtils.getTransparentTaskbar(this)) {
            bottom_layer.setBackgroundColor(colour);
        } else {
            bottom_layer.setBackgroundColor(Color.argb(128, Color.red(colour), Color.green(colour), Color.blue(colour)));
        }
        bottom_layer.setPadding(0, 0, 0, 0);
    }

    /**
     * taskbar_height is stored as a dp string (default "50"); a non-numeric value throws
     * NumberFormatException.
     */
    final void setTaskbarHeight() {
        // Example: "50" dp at density 3 gives a 150 px taskbar.
        bottom_layer.getLayoutParams().height = (int) AppUtils
                .convertDpToPixel(Float.parseFloat(sharedPreferences.getString("taskbar_height", "50")), this);
        bottom_layer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottom_layer.setPadding(0, 0, 0, 0);
    }

    /**
     * Fixed icons for entries without a loadable app icon. The four system shortcut names share
     * one icon, non-app entries get the file shortcut icon, and three default shortcut names get
     * fixed resources; any other app leaves the view unchanged.
     */
    private void setThumbIcon(RecentAppInfo recentAppInfo, ImageView imageView) {
        if (recentAppInfo.name.equals("This PC")) {
            imageView.setImageResource(R.drawable.ic_this_pc);
        } else if (recentAppInfo.name.equals("Recycle Bin")) {
            imageView.setImageResource(R.drawable.ic_this_pc);
        } else if (recentAppInfo.name.equals("User")) {
            imageView.setImageResource(R.drawable.ic_this_pc);
        } else if (recentAppInfo.name.equals("Network")) {
            imageView.setImageResource(R.drawable.ic_this_pc);
        } else if (!recentAppInfo.isApp) {
            imageView.setImageResource(R.drawable.ic_file_shortcut);
        } else if (recentAppInfo.name.equals("WhatsApp")) {
            imageView.setImageResource(2131231162);
        } else if (recentAppInfo.name.equals("YouTube")) {
            imageView.setImageResource(2131231183);
        } else if (recentAppInfo.name.equals("Google")) {
            imageView.setImageResource(R.drawable.google_icon);
        }
    }

    /**
     * The wallpaper is decoded and set on a background thread through WallpaperLoadRunnable.
     */
    private void setWallpaper(int drawableId) {
        new Thread(new WallpaperLoadRunnable(this, drawableId)).start();
    }


    /**
     * Expands the people panel only when it is collapsed, since toggle would otherwise close it.
     */
    private void showContacts() {
        if (!((ExpandableLayout) findViewById(R.id.people_layout)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.people_layout)).toggle();
        }
    }


    /**
     * Shows or hides the voice search button according to the setting.
     */
    private void showHideCortanaBtn() {
        if (PreferenceUtils.getCortanaEnabled(this)) {
            findViewById(R.id.voiceBtn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.voiceBtn).setVisibility(View.GONE);
        }
    }


    /**
     * With recent apps off the thumbnails are hidden; with them on the thumbnails are refreshed
     * and the folder button is hidden, because the thumbnails take its place.
     */
    private void showHideRecentApps() {
        if (!PreferenceUtils.getRecentAppsEnabled(this)) {
            rl_recent_thumbs.setVisibility(View.GONE);
        } else if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
            folder_opened.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the start-menu text panel. When it is shown, the background is the stored start-menu
     * colour if there is one, else the palette colour with the blur opacity or "DD" alpha, else
     * the default start-menu colour; when it is hidden, the background becomes transparent.
     */
    final void showHideStartMenuText() {
        if (hidden_start_menu_text.getVisibility() == View.GONE) {
            String tempAlpha = "#DD";
            if (Build.VERSION.SDK_INT >= 19 && PreferenceUtils.getBlurEnabled(this)) {
                tempAlpha = "#" + PreferenceUtils.getBlurOpacity(this);
            }
            if (!sharedPreferences.getString("startmenu_color", "").isEmpty()) {
                findViewById(R.id.hidden_start_menu)
                        .setBackgroundColor(Color.parseColor(getStartMenuColor()));
            } else if (sharedPreferences.getInt("color_pos", -1) != -1) {
                findViewById(R.id.hidden_start_menu).setBackgroundColor(Color.parseColor(
                        tempAlpha + this.colors[sharedPreferences.getInt("color_pos", 0)]));
            } else {
                findViewById(R.id.hidden_start_menu)
                        .setBackgroundColor(Color.parseColor(getStartMenuColor()));
            }
            hidden_start_menu_text.setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.hidden_start_menu).setBackgroundColor(Color.TRANSPARENT);
        hidden_start_menu_text.setVisibility(View.GONE);
    }

    /**
     * The master hide flag hides all three taskbar buttons. Otherwise each button follows its own
     * flag, and the call button is touched only on devices with a phone radio.
     */
    final void showHideTaskbarBtns() {
        if (!sharedPreferences.getBoolean("isTaskbarIconsHidden", false)) {
            if (sharedPreferences.getBoolean("isMessageBtnHidden", false)) {
                msgs.setVisibility(View.GONE);
            } else {
                msgs.setVisibility(View.VISIBLE);
            }
            if (isShowCallBtn) {
                if (sharedPreferences.getBoolean("isCallBtnHidden", false)) {
                    call.setVisibility(View.GONE);
                } else {
                    call.setVisibility(View.VISIBLE);
                }
            }
            if (sharedPreferences.getBoolean("isChromeBtnHidden", false)) {
                chrome.setVisibility(View.GONE);
            } else {
                chrome.setVisibility(View.VISIBLE);
            }
        } else if (sharedPreferences.getBoolean("isTaskbarIconsHidden", false)) {
            msgs.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            chrome.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a suggestion query to the search_url setting on the app's Volley queue;
     * SearchResponseListener and SearchErrorListener receive the outcome. Example: "a&b" is sent
     * as "a%26b".
     */
    final void showSearchResults(Context context, String str) {
        // The query is percent-encoded so characters like '&' or '#' stay part of it
        String url = sharedPreferences.getString("search_url", "http://google.com/complete/search?client=chrome&q=") + Uri.encode(str);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new SearchResponseListener(this), new SearchErrorListener(this, context));
        FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    final ArrayList<AppListEntry> sortAppsAlphabetically(ArrayList<AppItem> items,
                                                         boolean isCategorized) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (!isCategorized) {
            int j = 0;

            boolean alphabetBlank = false;
            byte symbolCode = 48;
            boolean numbersBlank = false;
            // 36 passes: the first 10 test codes 48..57 ('0'..'9'), the rest 65..90 ('A'..'Z');
            // symbolCode jumps to 65 after pass 9.
            for (int i = 0; i < 36; i++) {
                for (int k = 0; k < items.size(); k++) {
                    if (items.get(k) != null && items.get(k).label != null && items.get(k).label.length() > 0) {
                        if (i < 10) {
                            // Digits are compared as they are, letters after upper-casing, so
                            // "apple" lands under 'A'. Only the low 8 bits of the char are
                            // compared after the byte cast.
                            if ((byte) items.get(k).label.charAt(0) == symbolCode) {
                                if (!numbersBlank) {
                                    arrayList.add(new SectionItem('#'));
                                    numbersBlank = true;
                                }
                                // isSorted marks placed items so the final pass can collect the
                                // rest; the flag stays set on the AppItem after this call returns.
                                items.get(k).isSorted = true;
                                arrayList.add(items.get(k));
                            }
                        } else if ((byte) items.get(k).label.toUpperCase().charAt(0) == symbolCode) {
                            if (!alphabetBlank) {
                                arrayList.add(new SectionItem((char) symbolCode));
                                alphabetBlank = true;
                            }
                            items.get(k).isSorted = true;
                            arrayList.add(items.get(k));
                        }
                    }
                }
                if (i == 9) {
                    symbolCode = (byte) 65;
                } else {
                    symbolCode = (byte) (symbolCode + 1);
                }
                // The letter header flag is reset after each letter pass, so each letter gets its
                // own header, while numbersBlank is never reset, so all digits share one header.
                if (i > 8) {
                    alphabetBlank = false;
                }
            }
            boolean symbolBlank = false;
            while (j < items.size()) {
                if (items.get(j) != null && !items.get(j).isSorted) {
                    if (!symbolBlank) {
                        arrayList2.add(new SectionItem('&'));
                        symbolBlank = true;
                    }
                    arrayList2.add(items.get(j));
                }
                j++;
            }
            // The '&' group comes first, then the digit and letter groups.
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.addAll(items);
        }
        return arrayList2;
    }

    /**
     * Toggles the torch. On: opens the camera with mHolder from surfaceCreated, sets torch mode,
     * starts the preview and highlights the tile. Off: restores small sizes, turns the flash off,
     * stops the preview and releases the camera; every failure leaves the tile off and the camera
     * released.
     */
    private void turnFlashOnOff() {
        if (!isFlashOn) {
            acquireCamera(mHolder);

            try {
                // If acquireCamera failed, cam or params is still null, so this throws and lands
                // in the catch.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(params);
                cam.startPreview();
                tv_flash.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
                isFlashOn = true;
            } catch (Exception e) {
                tv_flash.setBackgroundColor(ContextCompat.getColor(this, 2131099809));
                isFlashOn = false;
                releaseCamera();

            }
        } else {
            // cam can be null while isFlashOn is true when surfaceDestroyed released the camera;
            // then only the tile and the flag are reset.
            if (cam != null) {
                try {

                    params = cam.getParameters();
                    Camera.Size cameraSize = getSmallestPreviewSize(params);
                    Camera.Size pictureSize = getSmallestPictureSize(params);

                    if (cameraSize != null && pictureSize != null) {
                        // Set the camera preview size
                        params.setPreviewSize(cameraSize.width, cameraSize.height);
                        // Set to capture the smallest picture available
                        params.setPictureSize(pictureSize.width, pictureSize.height);
                        params.setPictureFormat(ImageFormat.JPEG);
                    }

                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    cam.setParameters(params);
                    cam.stopPreview();
                    tv_flash.setBackgroundColor(ContextCompat.getColor(this, 2131099809));
                    isFlashOn = false;
                    releaseCamera();

                } catch (Exception e) {
                    releaseCamera();
                    tv_flash.setBackgroundColor(ContextCompat.getColor(this, 2131099809));
                    isFlashOn = false;

                }
            } else {
                tv_flash.setBackgroundColor(ContextCompat.getColor(this, 2131099809));
                isFlashOn = false;

            }
        }
    }

    final void updateDataAndHotSpot() {
        // Without a SIM, data is shown as off.
        if (mTelephonyManager != null && mTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT && AppUtils.isDataOn(this)) {
            // The data tile is highlighted only with a SIM present and mobile data on; the hotspot
            // tile follows AppUtils.isHotspotOn.
            findViewById(R.id.wifiDataBtn)
                    .setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            findViewById(R.id.wifiDataBtn).setBackgroundColor(ContextCompat.getColor(this, 2131099809));
        }
        if (AppUtils.isHotspotOn(this)) {
            findViewById(R.id.wifiHotspotBtn).setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            findViewById(R.id.wifiHotspotBtn).setBackgroundColor(ContextCompat.getColor(this, 2131099809));
        }
    }


    /**
     * Raises the notification count of the desktop item for the posting package and recolours its
     * badge from the icon's palette. The desktop list is reloaded on the first call and when more
     * than 8 s passed since the previous notification.
     */
    final void updateDesktopAppIcons(boolean isNotSwipeForRefreshGesturePerformed, NotificationItem notificationItem) {

        if (tempNoti == null) {
            desktopApps.clear();
            desktopApps.addAll(ItemRepository.getData("Desktop", "ASC"));
        } else {
            // Example: post times 9000 ms apart give 9 s and a reload; 8000 ms apart give 8 s, and
            // the cached list is reused.
            long diff = TimeUnit.MILLISECONDS
                    .toSeconds(notificationItem.postTime - tempNoti.postTime);
            if (diff > 8) {
                desktopApps.clear();
                desktopApps.addAll(ItemRepository.getData("Desktop", "ASC"));
            }
        }


        /**
         * Increase the notification count of the first matching desktop app
         */
        if (isNotSwipeForRefreshGesturePerformed) {
            for (int i = 0; i < desktopApps.size(); i++) {


                if (desktopApps.get(i).pkg != null && desktopApps.get(i).pkg.equals(notificationItem.pack)) {
                    // The count is raised only from zero, so only an app's first notification
                    // changes it; opening the item in onItemClickListener resets it to 0.
                    if (desktopApps.get(i).noti_count == 0) {
                        List<AdsItem> desktopAppsByPkg = AdsItem
                                .getItemByPkg(desktopApps.get(i).label,
                                        desktopApps.get(i).pkg, "Desktop");
                        /**
                         * Get app with pkg name & increase notification count
                         */
                        if (desktopAppsByPkg.size() > 0) {
                            desktopAppsByPkg.get(0).noti_count++;
                            desktopAppsByPkg.get(0).save();

                            // The palette source follows how the icon is drawn: the app icon when
                            // no theme is used or the theme data is incomplete, the theme drawable
                            // otherwise, and the app icon again if the theme lookup fails. Each
                            // case has its own listener.
                            if (!desktopApps.get(i).useTheme) {
                                Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                        .generate(new AppIconPaletteListener(this, desktopAppsByPkg));
                            } else if (desktopApps.get(i).themeResIdName == null || desktopApps.get(i).themePackage == null || desktopApps.get(i).themePackage.equals("")) {
                                Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                        .generate(new NoThemePaletteListener(this, desktopAppsByPkg));
                            } else {
                                try {
                                    Bitmap bitmapFromPkg;

                                    // The drawable id is looked up by name in the item's theme
                                    // package, then used to fetch the bitmap from it.
                                    int identifier = this.getPackageManager()
                                            .getResourcesForApplication(desktopApps.get(i).themePackage)
                                            .getIdentifier(desktopApps.get(i).themeResIdName, "drawable",
                                                    desktopApps.get(i).themePackage);

                                    bitmapFromPkg = ItemRepository.getBitmapFromPKG(this, desktopApps.get(i).themePackage, identifier);

                                    Bitmap themeIcon = ItemRepository
                                            .copyBitmap(this, bitmapFromPkg, true);

                                    Palette.from(themeIcon)
                                            .generate(new ThemeIconPaletteListener(this, desktopAppsByPkg));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                            .generate(new ThemeErrorPaletteListener(this, desktopAppsByPkg));
                                }
                            }

                        }
                        // Only the first desktop item of the package is updated.
                        break;
                    }
                }
            }
            // tempNoti changes only on real notifications, not on the swipe-refresh path, so
            // refresh swipes do not reset the 8 s window.
            tempNoti = notificationItem;
        }
    }

    /**
     * Applies a 15 dp top and right margin while isMarginAdded is false, and clears the margins
     * when it is true.
     */
    public void addMarginToFragmentLayout() {
        RelativeLayout.LayoutParams viewGroupLayoutParams = (RelativeLayout.LayoutParams) fragment_layout.getLayoutParams();
        if (!isMarginAdded) {
            viewGroupLayoutParams.setMargins(0, ItemRepository.convertDpToPixel(this, 15.0f), ItemRepository.convertDpToPixel(this, 15.0f), 0);
            fragment_layout.setLayoutParams(viewGroupLayoutParams);
        } else {
            viewGroupLayoutParams.setMargins(0, 0, 0, 0);
            fragment_layout.setLayoutParams(viewGroupLayoutParams);
        }
    }


    /**
     * Records a launch in recent apps at one position above the current maximum, so the newest
     * entry has the highest position. A row with the same name is deleted and saved again. The
     * four system shortcuts share one slot, so launching any of them replaces whichever is stored.
     * Example: positions 1, 2, 3 and a relaunch of the row at 2 → delete 2, save at 4.
     */
    public void addRecentApp(AppLaunchInfo appInfo) {
        int appAdded = 0;
        int appPresentAtPostion = -1;
        int maxPosition = 0;
        for (int i = 0; i < recentAppInfo.size(); i++) {
            if (appInfo.name.equals(recentAppInfo.get(i).name)) {
                appAdded = 1;
                appPresentAtPostion = recentAppInfo.get(i).position;
            }
            if (recentAppInfo.get(i).position > maxPosition) {
                maxPosition = recentAppInfo.get(i).position;
            }
        }
        // By the grouping of the condition, a "Network" launch always scans for the shared slot,
        // while the other three names scan only when they were not found by name.
        if ((appAdded == 0 && ((appInfo.name.equals("User") || appInfo.name.equals("This PC")) ||
                appInfo.name.equals("Recycle Bin"))) || appInfo.name.equals("Network")) {
            for (int i = 0; i < recentAppInfo.size(); i++) {
                if ((recentAppInfo.get(i).name.equals("User") || recentAppInfo.get(i).name.equals("This PC")) ||
                        recentAppInfo.get(i).name.equals("Recycle Bin") || recentAppInfo.get(i).name.equals("Network")) {
                    appAdded = 1;
                    appPresentAtPostion = recentAppInfo.get(i).position;
                }
            }
        }
        // New entries and replaced entries both go in at maxPosition + 1.
        if (appAdded == 0) {
            recentAppPackageDAO.save(appInfo.name, appInfo.pkg, appInfo.infoName, appInfo.isApp, maxPosition + 1);
        } else {
            recentAppPackageDAO.deleteItem(appPresentAtPostion);
            recentAppPackageDAO.save(appInfo.name, appInfo.pkg, appInfo.infoName, appInfo.isApp, maxPosition + 1);
        }
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
        }
    }

    /**
     * Adds an item to the first empty desktop slot. Ad items go to ad storage and only load their
     * image. A label already on the desktop is refused with a toast. System shortcuts set their
     * presence flag and get no "added" toast.
     */
    public void addShortcut(DesktopItem item) {
        boolean isShortcut = true;
        if (item.type.equals("AppAdIcon")) {
            ItemRepository.addUpdateAdItem(item, "Desktop");
            loadAdImage(item.url);
            return;
        }
        if (AdsItem.getItemByLabel(item.label, "Desktop").size() > 0) {
            Toast.makeText(this, 2131623938, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (item.label) {
            case "User":
                editor.putBoolean("isUserShortcutPresent", true);
                editor.commit();
                isShortcut = false;
                break;
            case "This PC":
                editor.putBoolean("isThisPcShortcutPresent", true);
                editor.commit();
                isShortcut = false;
                break;
            case "Recycle Bin":
                editor.putBoolean("isRecycleBinShortcutPresent", true);
                editor.commit();
                isShortcut = false;
                break;
            case "Network":
                editor.putBoolean("isNetworkShortcutPresent", true);
                editor.commit();
                isShortcut = false;
                break;
            case "Theme":
                editor.putBoolean("isThemesShortcutPresent", true);
                editor.commit();
                isShortcut = false;
                break;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(item);
        // addItems reports whether the item was saved; on failure only the toast at the end runs.
        if (ItemRepository.addItems(arrayList, "Desktop")) {
            // The first AppEmpty view is filled in place by copying fields and building its icon.
            // With no empty view the item is saved but no view changes here.
            for (int i = 0; i < desktopView.mViews.size(); i++) {
                if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
                    desktopView.mViews.get(i).mID = item.mID;
                    desktopView.mViews.get(i).label = item.label;
                    desktopView.mViews.get(i).type = item.type;
                    desktopView.mViews.get(i).pkg = item.pkg;
                    desktopView.mViews.get(i).infoName = item.infoName;
                    desktopView.mViews.get(i).isHidden = item.isHidden;
                    desktopView.mViews.get(i).noti_count = item.noti_count;
                    desktopView.mViews.get(i).useTheme = item.useTheme;
                    desktopView.mViews.get(i).useMask = item.useMask;
                    desktopView.mViews.get(i).themePackage = item.themePackage;
                    desktopView.mViews.get(i).themeResIdName = item.themeResIdName;
                    desktopView.mViews.get(i).resIdName = item.resIdName;
                    desktopView.mViews.get(i).icon = desktopView
                            .setBitmapAndText(desktopView.mViews.get(i)).icon;

                    break;
                }
            }
            // The desktop view is redrawn so the filled slot shows.
            desktopView.invalidate();
            if (isShortcut) {
                Toast.makeText(this, 2131624213, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            return;
        }
        Toast.makeText(this, 2131624215, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both the portrait and landscape positions are stored, each 200 dp
     * in from the right edge of that orientation's width. Example: 1080x1920 px at density 3 in
     * portrait gives xP = 480, xL = 1320. With skipPlacement set, a blank item is saved.
     */
    public void addWidgetViews(int yOffsetDp, int widgetId, boolean skipPlacement) {
        // On first placement both orientations are stored. In portrait, widthPixels is the
        // portrait width and heightPixels the landscape width; in landscape the two are swapped.
        ArrayList arrayList = new ArrayList();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        DesktopItem desktopItem = new DesktopItem();
        int orientation = getResources().getConfiguration().orientation;
        if (!skipPlacement) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                desktopItem.xP = widthPixels - ItemRepository.convertDpToPixel(this, 200.0f);
                desktopItem.yP = ItemRepository.convertDpToPixel(this, (float) yOffsetDp);
                desktopItem.xL = heightPixels - ItemRepository.convertDpToPixel(this, 200.0f);
                desktopItem.yL = ItemRepository.convertDpToPixel(this, (float) yOffsetDp);
            } else {
                desktopItem.xP = heightPixels - ItemRepository.convertDpToPixel(this, 200.0f);
                desktopItem.yP = ItemRepository.convertDpToPixel(this, (float) yOffsetDp);
                desktopItem.xL = widthPixels - ItemRepository.convertDpToPixel(this, 200.0f);
                desktopItem.yL = ItemRepository.convertDpToPixel(this, (float) yOffsetDp);
            }
            desktopItem.type = "AppWidget";
            desktopItem.parentFolder = "Widgets";
            desktopItem.isSystemWidget = false;
            desktopItem.widgetId = widgetId;
        }
        arrayList.add(desktopItem);
        // The item is saved as a widget row through ItemRepository.
        ItemRepository.saveWidgets(arrayList);
    }


    /**
     * Shows a plain OK dialog for billing messages. It is skipped while finishing, and a show
     * failure, such as a window that is gone, is only logged.
     */
    @SuppressLint("RestrictedApi")
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131689474));
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("InAppPurchase", "Showing alert dialog: " + message);
        if (!isFinishing()) {
            try {
                bld.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Registers br for system state and appInstallUninstallBr for package changes. onResume calls
     * this on every resume.
     */
    public void appInstallReceiver() {
        // Battery, airplane mode, Wi-Fi and Bluetooth changes
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // New App Installed or uninstalled
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: Uri, so the filter needs this scheme to match them.
        filter1.addDataScheme("package");
        try {
            // Dropped first, so each resume leaves them registered once.
            unregisterReceiver(br);
            // Both receivers are always registered together, so when the first one is not
            // registered, skipping the second unregister loses nothing.
            unregisterReceiver(appInstallUninstallBr);
        } catch (IllegalArgumentException e) {
            // not registered yet
        }
        try {
            registerReceiver(br, filter);
            registerReceiver(appInstallUninstallBr, filter1);
        } catch (SecurityException se) {
            // A refused registration is only logged, and the activity runs without those updates.
            se.printStackTrace();
        }
    }

    /**
     * Popup for a start tile with Open, Remove and an uninstall row relabelled "Unpin from Start".
     * Move, resize and share are hidden. The window is focusable, 180 dp wide and centred on the
     * given view.
     */
    public void appsAndPlaySectionPopup(View view, final StartMenuTile item, final int pos, final String itemType) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.item_popup_layout, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180,
                getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        Drawable myDrawable = getResources().getDrawable(R.drawable.popup);
        popupWindow.setBackgroundDrawable(myDrawable);
        RelativeLayout open, remove, move, resize, uninstall, share;
        open = popupView.findViewById(R.id.layoutOpen);
        remove = popupView.findViewById(R.id.layoutRemove);
        move = popupView.findViewById(R.id.layoutMove);
        resize = popupView.findViewById(R.id.layoutResize);
        uninstall = popupView.findViewById(R.id.layoutUnInstall);
        share = popupView.findViewById(R.id.layoutShare);

        move.setVisibility(View.GONE);
        resize.setVisibility(View.GONE);
        remove.setVisibility(View.VISIBLE);
        uninstall.setVisibility(View.VISIBLE);

        share.setVisibility(View.GONE);

        TextView tvUninstall = popupView.findViewById(R.id.btnUninstall);
        tvUninstall.setText("Unpin from Start");

        open.setOnClickListener(new SectionPopupOpenListener(this, item, popupWindow));

        uninstall.setOnClickListener(new SectionPopupUnpinListener(this, pos, itemType, popupWindow));

        remove.setOnClickListener(new SectionPopupRemoveListener(this, itemType, item, popupWindow));

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new GridLayoutDismissListener(this));
    }

    /**
     * Loads the desktop. On first launch it builds and saves desktop items, folder items and three
     * default widgets, then clears the first-launch flag; if anything fails, the flag stays set
     * and seeding runs again next time. Then it loads the ad image, redraws the grid, re-applies
     * the theme after a recent onNewIntent, applies blur, and runs a delayed task after 5 s.
     */
    void arrangeDesktopItemsList() {
        desktopItems.clear();
        if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
            try {
                makeDesktopAppsList();
                ItemRepository.addItems(desktopItems, "Desktop");
                ItemRepository.addItemsToFolder(folderItems);
                addWidgetViews(20, 10006, false);
                addWidgetViews(60, 10001, false);
                addWidgetViews(130, 10004, false);
                editor.putBoolean("isAppLoadingFirstTime", false);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<AdsItem> adsItem = AdsItem.getAdsItem("Desktop");
        if (adsItem.size() > 0) {
            loadAdImage(adsItem.get(0).url);
        }
        desktopView.refreshAppGrid();
        String time = sharedPreferences.getString("onNewIntentCallTime", "");
        if (time != null && !time.isEmpty()) {
            // AppUtils measures the time since onNewIntent stored its call time; a value under 10
            // triggers applyTheme.
            long diff = AppUtils.calculateTimeDifference(time, false);
            if (diff < 10) {
                applyTheme();
            }
        }
        enableDisableBlur();
        desktopView.postDelayed(new DelayedTaskRunnable(this), 5000);
    }

    /**
     * Updates the level text, the battery widget and the icon. Charging or full shows the charging
     * icon; otherwise notifications from the system packages are removed and the level icon is
     * drawn.
     */
    public void batteryInfo(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        TextView battery_level = findViewById(R.id.battery_percentage);
        battery_level.setText(String.valueOf(level) + "%");
        if (batteryWidget != null) batteryWidget.setLevel(level);
        if (charging) {
            batteryIcon.setImageResource(R.drawable.battery_charging);
        } else {
            // Drop notifications posted by the system itself
            int notificationSize = notificationList.size();
            int new_j = 0;
            // Each outer pass removes the first system notification at or after new_j, and the
            // scan resumes at the same index because later items shift down. Example: [sys, app,
            // sys] → remove index 0, then index 1 ([app, sys]), then nothing.
            for (int i = 0; i < notificationSize; i++) {
                for (int j = new_j; j < notificationList.size(); j++) {
                    if (notificationList.get(j).pack.equals("android") ||
                            notificationList.get(j).pack.equals("com.android.systemui")) {
                        notificationList.remove(j);
                        new_j = j;
                        break;
                    }
                }
            }
            if (notificationAdapter != null) {
                notificationAdapter.notifyDataSetChanged();
            }
            changeNotiAndStartMenuIcon();
            AppUtils.levels(intent, batteryIcon);
        }
    }

    /**
     * The key files live in app-private storage under MODE_PRIVATE.
     */
    public FileOutputStream buildPrivatekeyOutStream() throws FileNotFoundException {
        return openFileOutput("pftpd-priv.pk8", Context.MODE_PRIVATE);
    }

    protected FileInputStream buildPublickeyInStream() throws FileNotFoundException {
        return openFileInput("pftpd-pub.bin");
    }

    public FileOutputStream buildPublickeyOutStream() throws FileNotFoundException {
        return openFileOutput("pftpd-pub.bin", Context.MODE_PRIVATE);
    }

    /**
     * Sets keyPresent to true only after the public key was read and encoded, and to false when
     * the file is empty. A missing file or a read error is swallowed and leaves the previous
     * value.
     */
    public void calcPubkeyFingerprints(){
        FileInputStream is = null;

        try {
            is = buildPublickeyInStream();
            int c = is.available();
            if (c > 0) {
                SshKeyUtil sshKeyUtil = new SshKeyUtil();
                PublicKey pubkeyObj = sshKeyUtil.readPublicKey(is);
                byte[] byteStr = sshKeyUtil.encodeAsSsh((RSAPublicKey) pubkeyObj);
                String fingerprint = sshKeyUtil.fingerprint(byteStr, "MD5");
                fingerprint = sshKeyUtil.fingerprint(byteStr, "SHA-1");
                fingerprint = sshKeyUtil.fingerprint(byteStr, "SHA-256");
                this.keyPresent = true;
            } else {
                this.keyPresent = false;
                throw new Exception("key seems not to be present");
            }
        } catch( Exception t ){

        } finally {
            // The stream is closed in finally on every path.
            if (is != null) {
                IoUtils.close(is);
            }
        }
    }

    /**
     * Popup for a taskbar button or tile: a "Change app" row (reusing the open row id) and an Open
     * row; share shows only for taskbar buttons. Taskbar popups sit 60 dp above the bottom, others
     * are centred.
     */
    public void changeAppPopup(View view, final String name, final String packageName, final String itemType,
                               boolean taskbarButton, final int pos) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.item_popup_layout, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180,
                getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        Drawable myDrawable = getResources().getDrawable(R.drawable.popup);
        popupWindow.setBackgroundDrawable(myDrawable);
        // initialize buttons
        RelativeLayout remove, edit, move, resize, open, share;
        // Row ids are reused with other roles here: layoutOpen acts as edit and layoutUnInstall as
        // open, so their labels are replaced.
        edit = popupView.findViewById(R.id.layoutOpen);
        ((TextView) popupView.findViewById(R.id.btnOpen)).setText(R.string.change_app);
        ((TextView) popupView.findViewById(R.id.btnUninstall)).setText(R.string.open);
        remove = popupView.findViewById(R.id.layoutRemove);
        move = popupView.findViewById(R.id.layoutMove);
        resize = popupView.findViewById(R.id.layoutResize);
        open = popupView.findViewById(R.id.layoutUnInstall);
        share = popupView.findViewById(R.id.layoutShare);

        move.setVisibility(View.GONE);
        resize.setVisibility(View.GONE);
        remove.setVisibility(View.GONE);
        open.setVisibility(View.VISIBLE);
        if (taskbarButton) {
            share.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new ChangeAppPopupEditListener(this, name, packageName,
                pos, itemType, popupWindow));
        open.setOnClickListener(new ChangeAppPopupOpenListener(this, name, taskbarButton, popupWindow));
        share.setOnClickListener(new ChangeAppPopupShareListener(this, view, name, popupWindow));
        if(taskbarButton){
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,
                    (int) AppUtils.convertDpToPixel(60, this));
        } else {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        popupWindow.setOnDismissListener(new ChangeAppPopupDismissListener(this));
    }

    /**
     * Folder icon chooser: a 3-column grid with 10 dp spacing and padding. The item listener
     * receives the alert so it can close it after a choice.
     */
    @SuppressLint("RestrictedApi")
    public void changeFolderIconDialog(final DesktopItem item) {
        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(this, com.ralnerex.launcher.win10.themes.windows.launcher.R.style.AlertDialogTheme)).create();
        GridView folderIconView = new GridView(this);
        folderIconView.setAdapter(new FolderIconAdapter(this));
        folderIconView.setNumColumns(3);
        folderIconView.setVerticalSpacing((int) AppUtils.convertDpToPixel(10, this));
        folderIconView.setPadding((int) AppUtils.convertDpToPixel(10, this),
                (int) AppUtils.convertDpToPixel(10, this),
                (int) AppUtils.convertDpToPixel(10, this),
                (int) AppUtils.convertDpToPixel(10, this));
        folderIconView.setOnItemClickListener(new FolderIconItemClickListener(this, item, alert));
        alert.setView(folderIconView);
        alert.setTitle("Change Icon");
        alert.show();
        alert.setOnDismissListener(new ChangeIconDismissListener(this));

    }

    /**
     * Sets the recycle-bin desktop icon from the bin state on the first stored item with that
     * label, then redraws the grid.
     */
    public void changeRecycleBinIcon() {
        List<AdsItem> items = AdsItem.getItemByLabel("Recycle Bin","Desktop");
        if (!checkIfEmpty()) {
            if (items.size() > 0) {
                items.get(0).resIdName = "recycle_bin_filled";
                items.get(0).save();
            }
        } else {
            if (items.size() > 0) {
                items.get(0).resIdName = "recycle_bin";
                items.get(0).save();
            }
        }
        desktopView.refreshAppGrid();
    }

    /**
     * Handles the rating prompt and the ad counter. At 4 or more, when not yet rated and no grid
     * refresh is pending, it creates the about dialog once and resets the counter. With ads on,
     * each call stores count + 1 in adCount until it reaches 6; the next call resets it and
     * refreshes the ad content and weather.
     */
    public void checkAndShowAd() {
        if (count >= 4 && !sharedPreferences.getBoolean("isRated", false) &&
                !PreferenceUtils.getRefreshGrid(this)) {
            AboutDialog aboutDialog = new AboutDialog(this, true);
            editor.putBoolean("isRated", true);
            editor.apply();
            count = 0;
        }
        if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            if (count >= 6) {
                count = 0;
                editor.putInt("adCount", count);
                editor.apply();
                initializeInterstitial();
                fetchResponse("AppIconsLite");
                addAppsAndGamesSection();
                refreshWeather(false);
            } else {
                count++;
                editor.putInt("adCount", count);
                editor.apply();
            }
        }
    }

    /**
     * Reports the bin as empty when storage permission is missing, when listFiles returns null
     * (missing or unreadable folder), or when it has no files.
     */
    public boolean checkIfEmpty() {
        File[] files = AppUtils.getRecyceBin().listFiles();
        if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
            return true;
        } else return files == null || files.length == 0;
    }

    /**
     * Updates serversRunning from ServerManager.
     */
    protected void checkServicesRunning() {
        serversRunning = ServerManager.checkServicesRunning(this);
    }

    /**
     * Logs the billing error and shows it in the alert dialog.
     */
    void complain(String message) {
        Log.e("InAppPurchase", "**** InAppPurchase Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Result of the widget picker (request 16). If the widget declares a configure activity it is
     * started with request 17, otherwise the widget is added at once; the manager is created when
     * missing.
     */
    public void configureWidget(Intent data) {
        Bundle extras = data.getExtras();
        if(extras != null){
            int appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if(mAppWidgetManager == null){
                initAppWidget();
            }
            AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.
                    getAppWidgetInfo(appWidgetId);
            if (appWidgetInfo != null && appWidgetInfo.configure != null) {
                try {
                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                    intent.setComponent(appWidgetInfo.configure);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    startActivityForResult(intent, 17);
                } catch (SecurityException exception) {
                    Toast.makeText(this, R.string.msg_incompatible_widget, Toast.LENGTH_LONG)
                            .show();
                } catch(ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                addWidget(appWidgetInfo, appWidgetId);
            }
        }
    }

    /**
     * Creates a host view for a stored widget id and appends it to the container. An id with no
     * provider leaves the container unchanged; the container is returned either way.
     */
    public View createWidget(int appWidgetId, LinearLayout widget) {
        AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.
                getAppWidgetInfo(appWidgetId);
        AppWidgetHostView view;
        if (appWidgetInfo != null) {
            view = mAppWidgetHost.createView(this, appWidgetId, appWidgetInfo);
            view.setAppWidget(appWidgetId, appWidgetInfo);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(layoutParams);
            widget.addView(view);
        }
        return widget;
    }

    /**
     * Widget tile background: a rectangle with 5 dp corners at alpha 0x4D (about 30%). An
     * 8-character AARRGGBB value loses its alpha first: "770078d7" → "0078d7" → "#4D0078d7". Text
     * that does not parse falls back to "#4D000206".
     */
    public GradientDrawable createWidgetBg(String color) {
        if (color.length() == 8) {
            color = color.substring(2);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AppUtils.convertDpToPixel(5, this));
        try {
            shape.setColor(Color.parseColor("#4D" + color));
        } catch (Exception e) {
            shape.setColor(Color.parseColor("#4D" + "000206"));
        }
        return shape;
    }

    /**
     * Deletes a folder tree and asks the media scanner to drop each removed file. The root folder
     * is kept when it is named "Recycle Bin", so emptying the bin keeps the folder. A null listing
     * returns without deleting.
     */
    public void deleteDirectoryAndFile(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectoryAndFile(f);
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                    AppUtils.scanFiles(this, f);
                }
            }
            if (!file.getName().equals("Recycle Bin")) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                AppUtils.scanFiles(this, file);
            }
        }
    }

    /**
     * Removes the id from storage and rebuilds the pager with the remaining pairs; the adapter
     * flag is true here, while addWidget passes false.
     */
    public void deleteWidget(int appWidgetId) {
        widgetIdsDAO.deleteItem(appWidgetId);
        createModifiedWidgetsArrayList();
        widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this,
                modifiedWidgetsArrayList, true);
        widgets_view_pager.setAdapter(widgetsViewPagerAdapter);
    }

    /**
     * Refreshes serversRunning from ServerManager when a server state event arrives.
     */
    protected void displayServersState() {
        boolean atLeastOneServerRunning;
        checkServicesRunning();
        if(serversRunning != null){
            atLeastOneServerRunning = serversRunning.atLeastOneRunning();
        }
    }

    /**
     * With blur on API 19 and above, it shows the wallpaper image view, tints the overlays and
     * decodes the wallpaper again. Otherwise it hides that view and tints the overlays only. Both
     * branches pick the tint from the palette colour when one is chosen, else from
     * getStartMenuColor.
     */
    public void enableDisableBlur() {
        int pos = sharedPreferences.getInt("color_pos", -1);
        if (Build.VERSION.SDK_INT >= 19 && PreferenceUtils.getBlurEnabled(this)) {
            findViewById(R.id.subsampling_imageview).setVisibility(View.VISIBLE);
            if (pos != -1) {
                if (PreferenceUtils.getBlurEnabled(this)) {
                    setBlurRadius(Color.parseColor("#" + PreferenceUtils.getBlurOpacity(this) + colors[pos]));
                } else {
                    setBlurRadius(Color.parseColor("#DD" + colors[pos]));
                }

            } else {
                setBlurRadius(Color.parseColor(getStartMenuColor()));
            }
            if (setWallpaper || PreferenceUtils.getBlurEnabled(this)) {
                if (bmp != null) {
                    // The old bitmap is recycled before a new one is decoded, so two full
                    // wallpapers are never held at once. The view lets go of it first.
                    ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).recycle();
                    bmp.recycle();
                    bmp = null;
                }
                Drawable wallpaperDrawable = AppUtils.getWallpaper(this);
                if (wallpaperDrawable != null) {
                    bmp = AppUtils.drawableToBmp(this, wallpaperDrawable, -1);
                    ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    if (bmp != null && !bmp.isRecycled()) {
                        ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview))
                                .setImage(ImageSource.bitmap(bmp));
                    }
                }
                setWallpaper = false;
            }
        } else {
            findViewById(R.id.subsampling_imageview).setBackground(null);
            findViewById(R.id.subsampling_imageview).setVisibility(View.GONE);
            if (pos != -1) {
                if (PreferenceUtils.getBlurEnabled(this)) {
                    setBlurRadius(Color.parseColor("#" + PreferenceUtils.getBlurOpacity(this) + colors[pos]));
                } else {
                    setBlurRadius(Color.parseColor("#DD" + colors[pos]));
                }
            } else {
                setBlurRadius(Color.parseColor(getStartMenuColor()));
            }
        }
    }

    /**
     * Opens the file explorer fragment with name and path arguments and puts it on the back stack.
     * commitAllowingStateLoss lets it run even after state was saved. The desktop grid is hidden
     * and the folder button shows as open.
     */
    public void fragmentTransaction(String items, String packageName) {
        LinearLayout layout = findViewById(R.id.fragment_container);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        myFrag = new FileExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", items);
        bundle.putString("path", packageName);
        myFrag.setArguments(bundle);
        transaction.replace(layout.getId(), myFrag, "fragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        grid_layout.setVisibility(View.GONE);
        fragment_layout.setVisibility(View.VISIBLE);
        folder_opened.setBackgroundResource(R.drawable.folder_opened_on);
    }

    /**
     * Runs KeyGenerationTask with a non-cancelable progress dialog; overwrite is passed to the
     * task, and a failure to show the dialog is only logged.
     */
    @SuppressLint("RestrictedApi")
    public void genKeysAndShowProgressDiag(boolean overwrite){
        ProgressDialog dialog = new ProgressDialog(new ContextThemeWrapper(this, com.ralnerex.launcher.win10.themes.windows.launcher.R.style.AlertDialogTheme));
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.msg_create_key));
        KeyGenerationTask task = new KeyGenerationTask(this, dialog, overwrite);
        task.execute();
        try {
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the Apps section tiles from AppSectionInfoDao. The same list object is cleared and
     * returned on every call, so an adapter built on it sees the new rows after
     * notifyDataSetChanged.
     */
    public ArrayList<StartMenuTile> getAppsSectionList(){
        if(appsSectionInfo != null){
            appsSectionInfo.clear();
        }
        appsSectionList.clear();
        appsSectionInfo = appsSectionInfoDao.getAll();
        for(int i=0;i<appsSectionInfo.size();i++){
            appsSectionList.add(new StartMenuTile(appsSectionInfo.get(i).name, appsSectionInfo.get(i).pkg,
                    appsSectionInfo.get(i).infoName, -1, "#26FFFFFF",
                    getString(R.string.add_folder)));
        }
        return appsSectionList;
    }

    /**
     * Only repaints the rotate button from the current setting; unlike toggleAutoRotate it never
     * changes the setting.
     */
    public void showRotationState() {
        if (AppUtils.isRotationOn(MainActivity.this)) {
            tv_rotate.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(MainActivity.this)));
        } else {
            tv_rotate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    /**
     * Returns the brightness mode, or 0 (manual) when it cannot be read.
     */
    protected int getBrightMode() {
        int b = 0;
        try {
            b = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Log.d("tag", e.toString());
            return b;
        }
        return b;
    }

    /**
     * Without camera permission it asks with request 29 for the torch or 28 for a photo, and
     * onPermissionsGranted resumes the action. With permission, the torch toggles, or a photo is
     * taken once storage permission is held (else request 40).
     */
    public void getCameraPermission(boolean openFlash) {
        if (!AppUtils.hasPermissions(MainActivity.this, CAMERA_PERMISSION))
            if (openFlash)
                EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 29, CAMERA_PERMISSION);
            else
                EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 28, CAMERA_PERMISSION);
        else {
            if (openFlash)
                turnFlashOnOff();
            else if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), 40, STORAGE_PERMISSION);
            } else
                captureImage();
        }
    }

    /**
     * Builds ten start tiles in fixed order. For each key a stored user choice replaces the
     * default, and the weather and calendar tiles default to an empty package. The same list
     * object is cleared and returned on every call.
     */
    public ArrayList<com.welrovan.win10.model.StartMenuTile> getLifeAtGlanceList() {

        if (startMenu_list != null)
            startMenu_list.clear();
        lifeAtGlanceList.clear();
        startMenu_list = startMenuDAO.getAll();

        int weatherIndex = isStartMenuItemExist("weather");
        if (weatherIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("weather", startMenu_list.get(weatherIndex).pkg,
                    startMenu_list.get(weatherIndex).infoName, -1, "#ff0099cc", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("weather", "", "", "lifeAtGlance"));


        int calendarIndex = isStartMenuItemExist("calendar");
        if (calendarIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("calendar", startMenu_list.get(calendarIndex).pkg,
                    startMenu_list.get(calendarIndex).infoName, -1, "#0078d7", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("calendar", "", "", "lifeAtGlance"));

        int gmailIndex = isStartMenuItemExist("gmail");
        if (gmailIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("gmail", startMenu_list.get(gmailIndex).pkg,
                    startMenu_list.get(gmailIndex).infoName, -1, "#ff0099cc", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("gmail", "com.google.android.gm", "", R.drawable.ic_gmail, "#ff0099cc", "lifeAtGlance"));


        int storeIndex = isStartMenuItemExist("store");
        if (storeIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("store", startMenu_list.get(storeIndex).pkg,
                    startMenu_list.get(storeIndex).infoName, -1, "#ee007c00", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("store", "com.android.vending", "", R.drawable.ic_google_play, "#ee007c00", "lifeAtGlance"));


        int cameraIndex = isStartMenuItemExist("camera");
        if (cameraIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("camera", startMenu_list.get(cameraIndex).pkg,
                    startMenu_list.get(cameraIndex).infoName, -1, "#ee003ebb", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("camera", "", "", R.drawable.ic_camera, "#ee003ebb", "lifeAtGlance"));

        int skypeIndex = isStartMenuItemExist("skype");
        if (skypeIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("skype", startMenu_list.get(skypeIndex).pkg,
                    startMenu_list.get(skypeIndex).infoName, -1, "#ffffff", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("skype", "com.skype.raider", "", R.drawable.ic_skype, "#ffffff", "lifeAtGlance"));

        int photosIndex = isStartMenuItemExist("photos");
        if (photosIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("photos", startMenu_list.get(photosIndex).pkg,
                    startMenu_list.get(photosIndex).infoName, -1, "#ffff8800", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("photos", "com.google.android.apps.photos", "", R.drawable.ic_photos, "#ffff8800", "lifeAtGlance"));

        int mapsIndex = isStartMenuItemExist("maps");
        if (mapsIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("maps", startMenu_list.get(mapsIndex).pkg,
                    startMenu_list.get(mapsIndex).infoName, -1, "#ee003ebb", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("maps", "com.google.android.apps.maps", "", R.drawable.ic_google_maps, "#ee003ebb", "lifeAtGlance"));

        int fbIndex = isStartMenuItemExist("fb");
        if (fbIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("fb", startMenu_list.get(fbIndex).pkg,
                    startMenu_list.get(fbIndex).infoName, -1, "#3B5998", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("fb", "com.facebook.katana", "", R.drawable.ic_facebook, "#3B5998", "lifeAtGlance"));

        int calculatorIndex = isStartMenuItemExist("calculator");
        if (calculatorIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("calculator", startMenu_list.get(calculatorIndex).pkg,
                    startMenu_list.get(calculatorIndex).infoName, -1, "#36bd49", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.StartMenuTile("calculator", "com.whatsapp", "", R.drawable.ic_whatsapp1, "#36bd49", "lifeAtGlance"));


        return lifeAtGlanceList;
    }

    /**
     * Creates the location tracker once. With location off it shows the settings prompt; otherwise
     * it asks for permission (request 30) or, when already granted and asked to, updates the
     * weather.
     */
    public void getLocationPermission(boolean callWeather) {

        if (gps == null)
            gps = new GpsTracker(this);
        if (!gps.isLocationEnabled()) {
            gps.showSettingsAlert();
        } else {

            if (!gps.canGetLocation())
                gps.getLocation();

            if (!AppUtils.hasPermissions(this, LOCATION_PERMISSION))
                EasyPermissions.requestPermissions(this, getString(R.string.permission_location), 30, LOCATION_PERMISSION);
            else {
                if (callWeather)
                    updateWeatherWidget();
            }
        }
    }

    public ArrayList<com.welrovan.win10.model.StartMenuTile> getPlaySectionList() {

        if (playSectionInfo != null)
            playSectionInfo.clear();
        playSectionList.clear();
        playSectionInfo = playSectionInfoDao.getAll();


        for (int i = 0; i < playSectionInfo.size(); i++) {

            playSectionList.add(new com.welrovan.win10.model.StartMenuTile(
                    playSectionInfo.get(i).name, playSectionInfo.get(i).pkg, playSectionInfo.get(i).infoName, -1, "#26FFFFFF", getString(R.string.play)));

        }
        return playSectionList;
    }

    /**
     * Reloads themeInfo from the database and returns the index of the last row whose key contains
     * name. 0 is returned when nothing matches, the same value as a real match at index 0.
     */
    public int getThemeIconIndex(String name) {
        themeInfo.clear();
        themeInfo = themeInfoDao.getAll();

        int index = 0;
        for (int i = 0; i < themeInfo.size(); i++)
            if (themeInfo.get(i).pkgName.contains(name)) index = i;

        return index;
    }

    /**
     * Starts the servers through ServerManager, loading the preference bean first when it is
     * missing.
     */
    public void handleStart(int opacity) {

        if (prefsBean == null)
            prefsBean = PrefsLoader.loadPrefs(prefs);

        ServerManager.startServers(this, prefsBean, this, opacity);
    }

    public void handleStop() {
        ServerManager.stopServers(this);
    }

    /**
     * Plays the slide-out animation, and the hide runnable runs after 300 ms, when the animation
     * is done.
     */
    public void hideActionCenterMenu() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_top);
        ll_action_center.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new HideActionCenterAnimationListener(this));
        ll_action_center.postDelayed(new HideActionCenterRunnable(this), 300);

    }

    public void hideCalendar() {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        ll_hidden_calendar.startAnimation(fadeOutAnimation);
        ll_hidden_calendar.postDelayed(new HideCalendarRunnable(this), 300);

    }

    public void hideContacts() {
        if (((ExpandableLayout) findViewById(R.id.people_layout)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.people_layout)).toggle();
            ((EditText) findViewById(R.id.et_start_menu)).setText("");
        }
    }

    /**
     * Collapses the voice search panel and clears its query and suggestion list only while it is
     * expanded.
     */
    public void hideCortana() {
        //hide Cortana History
        if (((ExpandableLayout) findViewById(R.id.el_cortana_window)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.el_cortana_window)).toggle();
            ((AutoCompleteTextView) findViewById(R.id.start_menu)).setText("");
            findViewById(R.id.btn_cortana_settings).setVisibility(View.GONE);
            cortana_adapter.clear();
            cortana_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the start menu out, hiding it after 300 ms, and switches the letter grid back to the
     * app list.
     */
    public void hideMenu() {

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        startMenu.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new HideMenuAnimationListener(this));
        startMenu.postDelayed(new HideMenuRunnable(this), 300);

        if (alphabets_grid.getVisibility() == View.VISIBLE)
            showHideStartMenuGrid(false);
    }

    /**
     * The host id 15 ties widget ids to this launcher's host; selectWidget allocates ids from it.
     * startListening lets host views receive updates until onDestroy stops it.
     */
    public void initAppWidget() {
        try {
            mAppWidgetManager = AppWidgetManager.getInstance(this);
            mAppWidgetHost = new AppWidgetHost(this, 15);
            mAppWidgetHost.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the airplane tile when the mode is on and starts a 3 s countdown with 1 s ticks.
     */
    public void showAirplaneModeState() {
        boolean enabled = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        if (enabled) {
            tv_airplane.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
            CountDownTimer timer = new ActionCenterCountdown(MainActivity.this, 3000, 1000);
            timer.start();
        } else {
            tv_airplane.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    /**
     * Toggles auto-rotation: it reads the current state, writes the
     * opposite, and highlights the button when rotation is now on.
     */
    public void toggleAutoRotate() {
        if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            //enabled
            isRotationOn = true;
        } else {
            //disabled
            isRotationOn = false;
        }
        if (!isRotationOn) {
            AppUtils.setAutoOrientationEnabled(this, true);
            tv_rotate.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            AppUtils.setAutoOrientationEnabled(this, false);
            tv_rotate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    public boolean isKeyPresent() {
        return keyPresent;
    }

    /**
     * The location tile is highlighted when either the GPS or the network provider is enabled.
     */
    public void showLocationState() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        if (lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (gps_enabled || network_enabled)
            tv_location.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(MainActivity.this)));
        else
            tv_location.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
    }

    /**
     * Start tile click. The camera key opens the stored camera app, or falls back to an in-app
     * photo. A fixed set of names is launched by explicit component, other tiles by launch intent,
     * and failures open ErrorDialog with the tile position.
     */
    public void lifeAtGlanceAppClickListener(String appPkg, String name, String activityName, int position) {
        if (appPkg.equals("camera")) {
            try {
                if (!sharedPreferences.getString("camera_pkg", "").isEmpty())
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(sharedPreferences.getString("camera_pkg", ""))));
                else {
                    getCameraPermission(false);
                    hideMenu();
                }


            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "Camera is not available", Toast.LENGTH_SHORT).show();
            }

        } else {
            try {
                if (name.equals("Contacts") || name.equals("Dialler") || name.equals("Phone") || name.equals("Voice Search") || name.equals("Google")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(appPkg, activityName));
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(appPkg)));
                }
                hideMenu();

            } catch (Exception e) {
                new com.welrovan.win10.dialog.ErrorDialog(MainActivity.this, appPkg, position, "", true).showDialog();
            }
        }
    }

    /**
     * App list click. The position must point at an AppItem, not a section header; a wrong cast or
     * a failed launch is only logged. The menu is hidden and the search cleared on every path.
     */
    public void listClickListener(int position) {
        try {
            com.welrovan.win10.model.AppItem item = (com.welrovan.win10.model.AppItem) appList.get(position);
            if (item.label.equals("Contacts") || item.label.equals("Dialler") || item.label.equals("Phone") || item.label.equals("Voice Search") || item.label.equals("Google")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(item.pkg, item.info.name));
                startActivity(intent);

            } else {
                startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(item.pkg)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideMenu();
        searchBar.setText("");
    }

    /**
     * Long-press popup for an app row, 210 dp wide, shown 25 dp right of and 195 dp above the
     * anchor. The hide row reads "unhide" for hidden apps.
     */
    public void listLongClickShowPopup(View view, final com.welrovan.win10.model.AppItem item, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.longclick_popup_layout, null, false);

        final int popupWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics()));

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        Drawable drawable = getResources().getDrawable(R.drawable.longclick_popup_bg);
        popupWindow.setBackgroundDrawable(drawable);

        TextView tv_hide = (TextView) popupView.findViewById(R.id.tv_hide);
        if (item.isHidden)
            tv_hide.setText(R.string.unhide);

        popupView.findViewById(R.id.tv_tile_size).setOnClickListener(new TileSizeClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_show_on_start).setOnClickListener(new ShowOnStartClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.ll_hide).setOnClickListener(new HideAppClickListener(this, tv_hide, position, item, popupWindow));
        popupView.findViewById(R.id.tv_swap).setOnClickListener(new PopUpSwapClickListener(this, popupView));
        popupView.findViewById(R.id.tv_swap_inverse).setOnClickListener(new PopUpSwapInverseClickListener(this, popupView));
        popupView.findViewById(R.id.tv_details).setOnClickListener(new AppDetailsClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_uninstall).setOnClickListener(new UninstallClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_move_to_folder).setOnClickListener(new MoveToFolderClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_share_apk).setOnClickListener(new ShareApkClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_edit).setOnClickListener(new EditClickListener(this, item, popupWindow));
        popupView.findViewById(R.id.tv_app_animation).setOnClickListener(new AppAnimationClickListener(this, item, popupWindow));
        popupWindow.showAsDropDown(view, (int) AppUtils.convertDpToPixel(25, this), -(int) AppUtils.convertDpToPixel(195, this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Reads the purchase flag from activity-private preferences; without purchase the ad content
     * is set up, with it removeAds strips it.
     */
    void loadData() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        isAdRemoved = preferences.getBoolean("isAdRemoved", false);

        if (!isAdRemoved) {
            initializeInterstitial();
            requestNewInterstitial();
            addAppsAndGamesSection();
        } else {
            removeAds();
        }
        Log.d("InAppPurchase", "isAdRemoved = " + String.valueOf(isAdRemoved));
    }

    /**
     * Binds the search bar listeners and the sectioned adapter to appList.
     */
    public void loadListView() {

        searchBar = (EditText) findViewById(R.id.search_bar);
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnKeyListener(new SearchKeyListener(this));
        searchBar.setOnClickListener(new SearchClickListener(this));

        sectionedAppListAdapter = new com.welrovan.win10.adapter.SectionedAppListAdapter(this, appList);
        rv_apps_list.setLayoutManager(new LinearLayoutManager(this));

        rv_apps_list.setAdapter(sectionedAppListAdapter);

    }

    /**
     * Reloads the preference bean on every onStart.
     */
    protected void loadPrefs() {
        SharedPreferences prefs = PrefsLoader.getPrefs(getBaseContext());
        prefsBean = PrefsLoader.loadPrefs(prefs);
    }

    /**
     * Builds the letter grid with one cell per section header, each holding the header's index in
     * appList so that scrollListView can jump there, then shows the grid.
     */
    public void loadStartMenuGridView() {

        ArrayList<com.welrovan.win10.model.AlphabetItem> alphabetItems = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).isSection()) {
                com.welrovan.win10.model.SectionItem sectionItem = (com.welrovan.win10.model.SectionItem) (appList.get(i));
                alphabetItems.add(new com.welrovan.win10.model.AlphabetItem(String.valueOf(sectionItem.getAlphabet()), i));

            }
        }

        final com.welrovan.win10.adapter.AlphabetGridAdapter alphabetGridAdapter = new com.welrovan.win10.adapter.AlphabetGridAdapter(this, alphabetItems);
        alphabets_grid.setAdapter(alphabetGridAdapter);

        showHideStartMenuGrid(true);
    }

    /**
     * Result of the app chooser for tiles and taskbar buttons (request 12). isTaskBar replaces a
     * taskbar row by name; no position means a start-menu row; a position means an Apps or Play
     * section row, unless that activity is already a tile or the position is past the list.
     */
    private void activityResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (data != null)) {
            int itemPosition = data.getIntExtra("position", -1);
            if (data.getBooleanExtra("isTaskBar", false)) {
                String tile_name = data.getStringExtra("name");
                if (tile_name != null) {
                    // The old row is deleted before saving, so one row per name remains.
                    taskBarDao.deleteItem(tile_name);
                    taskBarDao.save(data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"));
                    replaceTaskBarApp();
                }
            } else if (!data.getBooleanExtra("isTaskBar", false) && itemPosition == -1) {
                //Start menu
                if (data.getStringExtra("name") != null) {
                    startMenuDAO.deleteItem(data.getStringExtra("name"));
                    startMenuDAO.save(data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"));
                    // The return value is not needed, because the refilled list is the one the
                    // section adapter already holds.
                    getLifeAtGlanceList();
                    sectionAdapter.notifyDataSetChanged();
                }
            } else if (data.getIntExtra("position", -1) != -1) {
                int position = data.getIntExtra("position", -1);
                if (data.getStringExtra("section").equals(getString(R.string.app_section))) {

                    // getItem returning null means the chosen activity is not yet a tile in this
                    // section.
                    if (appsSectionInfoDao.getItem(data.getStringExtra("activity_info")) == null && appsSectionInfo.size() > position) {
                        appsSectionInfo.get(position).name = data.getStringExtra("name");
                        appsSectionInfo.get(position).pkg = data.getStringExtra("pkg");
                        appsSectionInfo.get(position).infoName = data.getStringExtra("activity_info");
                        appsSectionInfo.get(position).save();
                        getAppsSectionList();
                    } else {
                        Toast.makeText(MainActivity.this, "Tile already exist", Toast.LENGTH_LONG).show();
                    }
                } else if (data.getStringExtra("section").equals(getString(R.string.play_section))) {

                    if (playSectionInfoDao.getItem(data.getStringExtra("activity_info")) == null && playSectionInfo.size() > position) {
                        playSectionInfo.get(position).name = data.getStringExtra("name");
                        playSectionInfo.get(position).pkg = data.getStringExtra("pkg");
                        playSectionInfo.get(position).infoName = data.getStringExtra("activity_info");
                        playSectionInfo.get(position).save();
                        getPlaySectionList();
                    } else {
                        Toast.makeText(MainActivity.this, "Tile already exist", Toast.LENGTH_LONG).show();
                    }
                }
                sectionAdapter.notifyDataSetChanged();
            }
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case matches a request code used by startActivityForResult or a permission screen
        // elsewhere in this class.
        switch (requestCode) {
            // Gallery image chosen as wallpaper.
            case 200: {
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        String mediaPath = AppUtils.getPathFromUri(this, selectedImage);
                        // The previous scaled image is recycled before the next one is decoded, so
                        // two are never held.
                        if (scaledImage != null) {
                            scaledImage.recycle();
                            scaledImage = null;
                        }
                        if (mediaPath != null) {
                            scaledImage = AppUtils.ifRotationRequired(mediaPath, false, this);
                            // Returns from the file explorer to the desktop so the new wallpaper
                            // is visible.
                            if (grid_layout.getVisibility() == View.GONE) {
                                grid_layout.setVisibility(View.VISIBLE);
                                fragment_layout.setVisibility(View.GONE);
                                folder_opened.setBackgroundResource(R.drawable.folder_opened_off);
                            }
                            if (scaledImage != null) {
                                if (Build.VERSION.SDK_INT >= 19) {
                                    // Set Blur
                                    if (PreferenceUtils.getBlurEnabled(this)) {
                                        AppUtils.setMobWallpaper(this, scaledImage);
                                        // The old copy is recycled before reassignment to free its
                                        // pixel memory, once the view has let go of it.
                                        if (bmp != null) {
                                            ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).recycle();
                                            bmp.recycle();
                                            bmp = null;
                                        }
                                        Drawable wallpaper = AppUtils.getWallpaper(this);
                                        if (wallpaper != null) {
                                            bmp = AppUtils.drawableToBmp(this, wallpaper, -1);
                                            ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                            if (bmp != null && !bmp.isRecycled()) {
                                                ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).setImage(ImageSource.bitmap(bmp));
                                            }
                                        }
                                    } else {
                                        AppUtils.setMobWallpaper(this, scaledImage);
                                    }
                                } else {
                                    AppUtils.setMobWallpaper(this, scaledImage);
                                }
                            } else {
                                Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            // Photo from captureImage, read through imageUri because the camera returns no data.
            case 100: {
                if (resultCode == RESULT_OK) {
                    String mediaPath = AppUtils.getPathFromUri(this, imageUri);
                    if (scaledImage != null) {
                        scaledImage.recycle();
                        scaledImage = null;
                    }
                    if (mediaPath != null) {
                        scaledImage = AppUtils.ifRotationRequired(mediaPath, false, this);
                        if (grid_layout.getVisibility() == View.GONE) {
                            grid_layout.setVisibility(View.VISIBLE);
                            fragment_layout.setVisibility(View.GONE);
                            folder_opened.setBackgroundResource(R.drawable.folder_opened_off);
                        }
                        if (scaledImage != null) {
                            if (Build.VERSION.SDK_INT >= 19) {
                                if (PreferenceUtils.getBlurEnabled(this)) {
                                    AppUtils.setMobWallpaper(this, scaledImage);
                                    if (bmp != null) {
                                        bmp.recycle();
                                        bmp = null;
                                    }
                                    Drawable wallpaper = AppUtils.getWallpaper(this);
                                    if (wallpaper != null) {
                                        bmp = AppUtils.drawableToBmp(this, wallpaper, -1);
                                        ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                        if (bmp != null && !bmp.isRecycled()) {
                                            ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).setImage(ImageSource.bitmap(bmp));
                                        }
                                    }
                                } else {
                                    AppUtils.setMobWallpaper(this, scaledImage);
                                }
                            } else {
                                AppUtils.setMobWallpaper(this, scaledImage);
                            }
                        } else {
                            Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                    }
                }
                // WallpaperRefreshTask runs 3 s later, whatever the result code.
                grid_layout.postDelayed(new WallpaperRefreshTask(this), 3000);
            }
            break;
            // The demo flag is cleared once the demo screen returns.
            case 27: {
                if (sharedPreferences.getBoolean("isShowDemo", true)) {
                    editor.putBoolean("isShowDemo", false);
                    editor.apply();
                }
            }
            break;
            // The chosen user picture path is stored, then loaded into the round avatar with a 20%
            // thumbnail.
            case 300: {
                if ((resultCode == RESULT_OK)) {
                    String path = null;
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        path = AppUtils.getPathFromUri(this, selectedImageUri);
                        if (path != null) {
                            PreferenceUtils.setUserPicPath(this, path);
                            if (!path.isEmpty()) {
                                if (!isFinishing()) {
                                    Glide.with(this).load(path).thumbnail(0.2f).into((CircleImageView) findViewById(R.id.user_image));
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
            // Voice search: the first recognised phrase is URL-encoded into a web search, e.g.
            // "hello world" becomes "hello+world".
            case 1234: {
                if ((resultCode == RESULT_OK) && (data != null)) {
                    try {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String spokenText = result.get(0);
                        String query = null;
                        try {
                            query = URLEncoder.encode(spokenText, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Uri webAddress = Uri.parse("http://www.google.com/#q=" + query);
                        Intent webSearch = new Intent(Intent.ACTION_VIEW, webAddress);
                        startActivity(webSearch);

                    } catch (Exception ec) {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            // Launcher settings. Each boolean extra requests one repaint, and the ad counter
            // advances whatever the result.
            case 13: {
                if (isReloadAppsAgain) {
                    isShowHiddenApp = PreferenceUtils.getShowHiddenApps(this);
                    loadApps(null);
                    isReloadAppsAgain = false;
                }
                if ((resultCode == RESULT_OK)) {
                    //apply colors
                    applyColor();
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("setHideTaskBar")) {
                        showHideTaskbarBtns();
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideRecentApps")) {
                        showHideRecentApps();
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideCortana")) {
                        showHideCortanaBtn();
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme")) {
                        applyDefaultTheme();
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isBlurEnabled")) {
                        // set blur
                        enableDisableBlur();
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRefreshGrid")) {
                        refreshGridViewSize();
                    }
                    // Transparency is reapplied from the palette colour, or from taskbar_color
                    // when no theme taskbar drawable is recorded.
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTransparentTaskbar")) {
                        int position = sharedPreferences.getInt("color_pos", -1);
                        if (position != -1) {
                            setTaskBarTransparency(Color.parseColor("#" + colors[position]));
                        } else {
                            if (sharedPreferences.getString("taskbar_drawable_id", "").isEmpty() || sharedPreferences.getString("taskbar_drawable_id", "").equals("0")) {
                                setTaskBarTransparency(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")));
                            }
                        }
                    }

                }
                checkAndShowAd();
            }
            break;
            // Refreshes the weather when location permission is now held.
            case 16061:
                if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
                    refreshWeather(true);
                }
                break;
            // Returning from location settings repaints the location tile.
            case 34:
                showLocationState();
                break;
            // Device admin granted: the screen is locked at once and the menu hidden.
            case 23: {
                if (resultCode == RESULT_OK) {
                    DevicePolicyManager mgr =
                            (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    if (mgr != null) {
                        mgr.lockNow();
                    }
                    hideMenu();
                } else {
                    Toast.makeText(this, "Permission required to lock screen", Toast.LENGTH_LONG).show();
                }
            }
            break;
            // Returning from the write-settings screen retries the rotation toggle if the grant is
            // now held.
            case 32: {
                if (AppUtils.checkSystemWritePermission(this)) {
                    toggleAutoRotate();
                }
            }
            break;
            // Same retry for the brightness step.
            case 33: {
                if (AppUtils.checkSystemWritePermission(this)) {
                    setBrightness();
                }
            }
            break;
            case 24:
                checkAndShowAd();
                break;
            case 19:
                applyColor();
                checkAndShowAd();
                break;
            case 20:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme")) {
                    applyDefaultTheme();
                }
                checkAndShowAd();
                break;
            // Background picker: the wallpaper bitmap is decoded again on the next
            // enableDisableBlur.
            case 22:
                setWallpaper = true;
                enableDisableBlur();
                checkAndShowAd();
                break;
            case 12: {
                activityResult(resultCode, data);
            }
            break;
            // Results for the billing request code go to the helper, which calls the purchase
            // listener.
            case 10001:
                // the helper handles the results of its own requests
                if (mHelper != null) {
                    mHelper.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            // A confirmed uninstall drops the package from the desktop and from recent apps.
            case UNINSTALL_REQUEST_CODE:
                if (resultCode == RESULT_OK && appToBeDeletedPkg != null) {
                    AdsItem.deleteItemByPkg(appToBeDeletedPkg);
                    desktopView.refreshAppGrid();
                    recentAppPackageDAO.deleteItemByPkg(appToBeDeletedPkg);
                    if (PreferenceUtils.getRecentAppsEnabled(this)) {
                        displayRecentAppsThumbs();
                    }
                }
                break;
            // Folder tree picker for the SD card.
            case 21:
                if (resultCode == RESULT_OK) {
                    Uri sdCardUri = data.getData();

                    int takeFlags = data.getFlags();
                    // Only the read and write grant bits are kept, because
                    // takePersistableUriPermission accepts only those.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT >= 19) {
                        getContentResolver().takePersistableUriPermission(sdCardUri, takeFlags);
                        // The grant just returned is inspected. A grant on the primary
                        // storage tree root is refused and any pending explorer task is cleared;
                        // any other tree marks SD card access as granted.
                        if (!sdCardUri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3A")) {
                            editor.putBoolean("isSDCardPermGranted", true);
                            editor.apply();
                            if (myFrag != null) {
                                myFrag.completeSDCardsTask();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_sdcard_perm, Toast.LENGTH_LONG).show();
                            if (myFrag != null) {
                                myFrag.pendingTask = "";
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.error_sdcard_perm, Toast.LENGTH_LONG).show();
                    if (myFrag != null) {
                        myFrag.pendingTask = "";
                    }
                }
                break;
            // Configure screen result: OK adds the widget; cancel frees the allocated id so it
            // does not stay bound to the host.
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    if (mAppWidgetManager == null) {
                        initAppWidget();
                    }
                    if (mAppWidgetManager != null) {
                        AppWidgetProviderInfo appWidget = mAppWidgetManager.getAppWidgetInfo(appWidgetId);
                        addWidget(appWidget, appWidgetId);
                    }
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    if (appWidgetId != -1 && mAppWidgetHost != null) {
                        mAppWidgetHost.deleteAppWidgetId(appWidgetId);
                    }
                }
                break;
            // Widget picker result: OK goes on to configureWidget; cancel frees the allocated id.
            case 16:
                if (resultCode == RESULT_OK) {
                    configureWidget(data);
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    if (mAppWidgetHost == null) {
                        initAppWidget();
                    }
                    int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    if (appWidgetId != -1) {
                        mAppWidgetHost.deleteAppWidgetId(appWidgetId);
                    }
                }
                break;
            // Returning from the data-usage or hotspot screens refreshes the desktop after 1 s.
            case 35:
                desktopView.postDelayed(new DesktopRefreshRunnable(this), 1000);
                break;
            case 36:
                desktopView.postDelayed(new DesktopRefreshRunnable(this), 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the topmost open layer in this order: start menu, calendar, action center, widget
     * drawer, hidden icons. In the file explorer it leaves select mode, closes hidden icons, goes
     * up one folder, or returns to the desktop.
     */
    @Override
    public void onBackPressed() {

        if (startMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else if (ll_hidden_calendar.getVisibility() == View.VISIBLE) {
            hideCalendar();
        } else if (ll_action_center.getVisibility() == View.VISIBLE) {
            hideActionCenterMenu();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else if (grid_layout.getVisibility() == View.VISIBLE && ll_hidden_icons.getVisibility() == View.VISIBLE) {
            ll_hidden_icons.setVisibility(View.GONE);

        } else if (fragment_layout != null && fragment_layout.getVisibility() == View.VISIBLE) {

            // Leaving select mode clears every file's selection and restores the normal menu.
            if (myFrag != null && (myFrag.adapter != null && myFrag.adapter.isSelectable)) {
                myFrag.adapter.isSelectable = false;
                myFrag.adapter.selectAll = false;
                findViewById(R.id.select_Menu).setVisibility(View.VISIBLE);
                findViewById(R.id.selec_close_delete).setVisibility(View.GONE);
                for (int i = 0; i < myFrag.adapter.files.size(); i++) {
                    myFrag.adapter.files.get(i).setIsSelected(false);
                }
                myFrag.adapter.notifyDataSetChanged();

                if (startMenu.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }
            } else {
                if (ll_hidden_icons.getVisibility() == View.VISIBLE) {
                    ll_hidden_icons.setVisibility(View.GONE);
                } else if (myFrag != null && myFrag.folderpath != null && !myFrag.folderpath.getText().toString().equals(getString(R.string.folder_path_text))) {
                    myFrag.goToPreviousDirectory();
                } else {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    // With recent thumbnails off the folder button is hidden; with them on the
                    // explorer's recent entry is removed.
                    if (!PreferenceUtils.getRecentAppsEnabled(this)) {
                        folder_opened.setVisibility(View.GONE);
                    } else {
                        removeFragmentFromRecentApps();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This id is the one batteryIcon is looked up with in onCreate, so this case handles
            // taps on the battery icon. Keep the two in sync. A missing activity is only logged,
            // with no toast.
            case R.id.iv_battery: {
                try {
                    Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.btn_cerrar:
                onRemoveAdButtonClicked(SKU_GAS);
                break;
            // Voice search button: closes the other panels, then toggles its own panel.
            case R.id.iv_cortana: {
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
                hideCortana();
                getContactsPermission();
            }
            break;

            // Shows the system volume panel without changing the volume (ADJUST_SAME).
            case R.id.iv_home_three: {
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                }
            }
            break;
            case R.id.tv_notification: {
                try {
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

            // Clear all. When not charging every notification goes; when charging, the nested loop
            // removes one non-system notification per pass, e.g. [app, sys, app] → [sys].
            case R.id.ll_clear_all: {
                if (!charging) {
                    notificationList.clear();
                } else {
                    // keep system notifications, drop all others
                    int temp = notificationList.size();
                    for (int i = 0; i < temp; i++) {
                        for (int j = 0; j < notificationList.size(); j++) {
                            if (!notificationList.get(j).pack.equals("android") && !notificationList.get(j).pack.equals("com.android.systemui")) {
                                notificationList.remove(j);
                                break;
                            }
                        }
                    }
                }
                notificationAdapter.notifyDataSetChanged();
                changeNotiAndStartMenuIcon();
            }
            break;
            case R.id.hotspot: {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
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
            // Rotation needs the write-settings grant; without it the settings screen opens with
            // request 32, which retries on return.
            case R.id.rotate: {
                //check system write permission
                if (AppUtils.checkSystemWritePermission(this)) {
                    toggleAutoRotate();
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
                if (temp != null) {
                    Toast.makeText(this, temp, Toast.LENGTH_LONG).show();
                }
                if (ramWidget != null) {
                    ramWidget.memoryInfo(this);
                }
                break;
            }
            // The label is refreshed right away, so when the grant is missing it shows the
            // unchanged value.
            case R.id.brightness_level: {
                if (AppUtils.checkSystemWritePermission(this)) {
                    setBrightness();
                } else {
                    AppUtils.openAndroidPermissionsMenu(this, 33);
                }
                displayBrightness();
            }
            break;
            case R.id.ll_recent_thumbs:
                final RecentAppsDialog recentAppsDialog = new RecentAppsDialog(this, myFrag, recentAppInfo);
                recentAppsDialog.showDialog();
                break;
        }
    }

    /**
     * Setup order: preferences and editor, billing helper and its receiver, views and listeners,
     * DAOs, taskbar and theme icons, app loading, the torch surface, state tiles, default folders,
     * contacts and voice lists, and finally the notification panel after 1 s.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ComputerController.initSDK(this, "FULL_START_APP", "viewspl");
        mHelper = new IabHelper(this);
        mBroadcastReceiver = new Listeners(this);
        // The Listeners receiver triggers receivedBroadcast; onDestroy unregisters it.
        registerReceiver(mBroadcastReceiver, new IntentFilter(Listeners.ACTION));
        // Registers for ServersStateEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setWallpaper = true;
        setFlags();
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        notificationAdapter = new NotificationAdapter(MainActivity.this, notificationList);
        colors = getResources().getStringArray(R.array.colors);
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
        start = findViewById(R.id.start);
        msgs = findViewById(R.id.msg);
        call = findViewById(R.id.call);
        chrome = findViewById(R.id.chrome);
        folder_opened = findViewById(R.id.bt_folder_opened_start);
        batteryIcon = findViewById(R.id.iv_battery);
        iv_action_center = findViewById(R.id.iv_message);
        SwipeMenuListView swipe_list = findViewById(R.id.lv_notification);
        iv_gsmSignalInfo = findViewById(R.id.iv_home_one);
        iv_volume = findViewById(R.id.iv_home_three);
        widgets_view_pager = findViewById(R.id.widgets_view_pager);
        iv_gsmSignalInfo.setOnClickListener(this);
        batteryIcon.setOnClickListener(this);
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
        findViewById(R.id.btn_cerrar).setOnClickListener(this);

        // If any DAO fails, the user is asked to restart and the activity finishes.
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
            finish();
        }
        // A failed taskbar load is retried once after 700 ms.
        try {
            replaceTaskBarApp();
        } catch (Exception e) {
            desktopView.postDelayed(new ReplaceTaskbarRetry(this), 700);
        }
        // This runs after the DAOs are loaded because it reads themeInfo.
        changeNotiAndStartMenuIcon();
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
        }
        isShowHiddenApp = PreferenceUtils.getShowHiddenApps(this);
        loadApps(null);
        surfaceView = findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // isShowCallBtn must be set before showHideTaskbarBtns reads it.
        isShowCallBtn = checkAndHideCallBtn();
        showHideTaskbarBtns();
        showBluetoothState();
        showAirplaneModeState();
        applyColor();
        pd_progressDialog = new ProgressDialog(this);
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");
        // The recycle-bin and documents folders are created when missing.
        if (!AppUtils.getRecyceBin().exists()) {
            AppUtils.mkDir(this, AppUtils.getRecyceBin().getParent(), "Recycle Bin");
        }
        if (!AppUtils.getDocumentsFolder().exists()) {
            AppUtils.mkDir(this, AppUtils.getDocumentsFolder().getParent(), "Documents");
        }


        final ListView contact_list_view = findViewById(R.id.lv_contact_name);
        contactListAdapter = new ContactListAdapter(this, contactList);
        contact_list_view.setAdapter(contactListAdapter);

        final EditText et_search_contact = findViewById(R.id.et_start_menu);
        et_search_contact.addTextChangedListener(new ContactSearchWatcher(this));

        showHideCortanaBtn();
        final ListView cortana_list_view = findViewById(R.id.lv_cortana);
        cortana_adapter = new ArrayAdapter<>(this, R.layout.template_cortana, R.id.bt_cortana, cortanaList);
        cortana_list_view.setAdapter(cortana_adapter);
        cortana_list_view.setOnItemClickListener(new CortanaItemClickListener(this));

        final AutoCompleteTextView acET = findViewById(R.id.start_menu);
        acET.addTextChangedListener(new AutoCompleteWatcher(this));

        // The notification panel is set up 1 s after creation.
        desktopView.postDelayed(new NotificationPanel(this, swipe_list, iv_panel_one, iv_panel_two), 1000);
    }

    /**
     * Each release step has its own try, so one failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(this.networkStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.br);
            unregisterReceiver(this.appInstallUninstallBr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.onNotice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsLoader.getPrefs(getBaseContext()).unregisterOnSharedPreferenceChangeListener(this.prefsChangeListener);
        EventBus.getDefault().unregister(this);
        if (this.keysProgressDialog != null && this.keysProgressDialog.isShowing()) {
            this.keysProgressDialog.dismiss();
        }
        // Stops the servers before the widget host and observers are released.
        handleStop();
        if (mMusicWidget != null) {
            mMusicWidget.releaseMediaPlayer();
            mMusicWidget = null;
        }
        try {
            mAppWidgetHost.stopListening();
            getApplicationContext().getContentResolver().unregisterContentObserver(this.mSettingsContentObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * A sticky subscription also receives the last posted event right at registration, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ServersStateEvent event) {
        displayServersState();
    }

    /**
     * Handles a desktop item click. System shortcuts need storage permission; request 37 keeps
     * attributes so the action can resume. Recent apps are updated for non-Theme items without a
     * time value. Non-app items open the theme screen or the explorer through the username or lock
     * dialogs; apps are launched and their notification count reset.
     */
    public void onItemClickListener(AppLaunchInfo attributes, String filePath) {
        //adding to recent apps when click listener item is received
        if (attributes.name.equals("User") || attributes.name.equals("This PC") || attributes.name.equals("Recycle Bin") || attributes.name.equals("Network")) {
            if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions(this, getString(2131624179), 37, STORAGE_PERMISSION);
                this.attributes = attributes;
            } else if (!PreferenceUtils.getRecentAppsEnabled(this)) {
                this.folder_opened.setVisibility(View.VISIBLE);
            } else if (!PreferenceUtils.getLockFileManager(this) && attributes.time == null && !attributes.name.equals("Theme")) {
                if (PreferenceUtils.getRecentAppsEnabled(this)) {
                    addRecentApp(attributes);
                }
            }
        } else if (!attributes.name.equals("Theme") && attributes.time == null && PreferenceUtils.getRecentAppsEnabled(this)) {
            addRecentApp(attributes);
        }
        // Only items without a time value take the non-app path; items with one go to the app
        // launch branch.
        if (!attributes.isApp && attributes.time == null) {
            if (attributes.name.equals("Theme")) {
                startActivityForResult(new Intent(this, ActivityThemes.class).putExtra("isThemeActivity", true), 20);
                overridePendingTransition(2130771986, 2130771987);
            } else if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                if (this.sharedPreferences.getBoolean("showUsernameDialog", true)) {
                    new UsernameDialog(this, this.sharedPreferences, this.editor, new ItemLaunchCallback(this, attributes)).showDialog();
                } else if (PreferenceUtils.getLockFileManager(this)) {
                    new LockFileDialog(MainActivity.this, attributes, sharedPreferences).showDialog();

                } else {
                    fragmentTransaction(attributes.name, attributes.pkg);
                }
            }
            checkAndShowAd();
        } else {
            try {
                if ((attributes.name.equals("Contacts") || attributes.name.equals("Dialler") || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google")) && attributes.infoName != null && !attributes.infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(attributes.pkg, attributes.infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(attributes.pkg)));
                    // Opening an app clears its badge count and redraws the grid.
                    List<AdsItem> result = AdsItem.getItemByPkg(attributes.name, attributes.pkg, "Desktop");
                    if ((result.size() > 0)&&(result.get(0).noti_count>0)) {
                        result.get(0).noti_count = 0;
                        result.get(0).save();
                        desktopView.refreshAppGrid();
                    }
                }
            } catch (Exception e) {
                // A failed launch shows ErrorDialog for the package.
                new ErrorDialog(this, attributes.pkg, 2131231136, filePath, true).showDialog();
            }
            // Each app launch counts toward the ad counter.
            this.count++;
            this.editor.putInt("adCount", this.count);
            this.editor.apply();
        }
    }

    /**
     * Runs when the activity is brought back with a new intent: it opens any screen a notification
     * requested and re-applies the theme when the stored call time is recent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDesiredNotificationActivity();
        String onNewIntentCallTime = this.sharedPreferences.getString("onNewIntentCallTime", "");
        if (onNewIntentCallTime != null && !onNewIntentCallTime.isEmpty() && AppUtils.calculateTimeDifference(onNewIntentCallTime, false) < 10) {
            applyTheme();
        }
    }

    /**
     * Pairs with the network receiver registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(this.networkStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A permanently denied permission leads to the app settings dialog; otherwise a toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setThemeResId(2131689474).build().show();
        } else {
            Toast.makeText(this, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resumes the action that asked for permission, chosen by request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case 28:
                if (AppUtils.hasPermissions(this, CAMERA_PERMISSION)) {
                    // A photo needs camera and storage; without storage, request 40 asks and
                    // captures on grant.
                    if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                        EasyPermissions.requestPermissions(this, getString(2131624175), 40, STORAGE_PERMISSION);
                        return;
                    } else {
                        captureImage();
                        return;
                    }
                } else {
                    return;
                }
            case 29:
                if (AppUtils.hasPermissions(this, CAMERA_PERMISSION)) {
                    turnFlashOnOff();
                    return;
                }
                return;
            case 30:
                if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
                    refreshWeather(true);
                    return;
                }
                return;
            case 31:
                if (AppUtils.hasPermissions(this, READ_CONTACTS_PERMISSION)) {
                    // The contacts observer is registered, the list reloaded and the panel
                    // expanded.
                    getApplication().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, new ContactsObserver(this.contactList, this.contactListAdapter, new Handler(), this));
                    if (!this.contactList.isEmpty()) {
                        this.contactList.clear();
                    }
                    refreshContactsAdapter();
                    showContacts();
                    return;
                }
                return;
            default:
                switch (requestCode) {
                    case 37:
                        if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                            if (!AppUtils.getRecyceBin().exists()) {
                                AppUtils.mkDir(this, AppUtils.getRecyceBin().getParent(), "Recycle Bin");
                            }
                            if (!AppUtils.getDocumentsFolder().exists()) {
                                AppUtils.mkDir(this, AppUtils.getDocumentsFolder().getParent(), "Documents");
                            }
                            if (this.mMusicWidget != null) {
                                this.mMusicWidget.prepareWidget();
                            }
                            // attributes is set by onItemClickListener before it asks with request
                            // 37.
                            if (this.attributes != null) {
                                if (this.sharedPreferences.getBoolean("showUsernameDialog", true)) {
                                    new UsernameDialog(this, this.sharedPreferences, this.editor, new StoragePermissionCallback(this)).showDialog();
                                } else if (PreferenceUtils.getLockFileManager(this)) {
                                    new LockFileDialog(this, this.attributes, this.sharedPreferences).showDialog();
                                } else {
                                    fragmentTransaction(this.attributes.name, this.attributes.pkg);
                                    this.attributes = null;
                                }
                            }
                            return;
                        }
                        return;
                    case 38:
                        if (this.mMusicWidget != null) {
                            this.mMusicWidget.prepareWidget();
                            return;
                        }
                        return;
                    case 39:
                        if (this.sharedPreferences.getBoolean("showUsernameDialog", true)) {
                            new UsernameDialog(this, this.sharedPreferences, this.editor, new FileExplorerCallback(this)).showDialog();
                        } else {
                            fileExplorerClick();
                        }
                        if (this.mMusicWidget != null) {
                            this.mMusicWidget.prepareWidget();
                            return;
                        }
                        return;
                    case 40:
                        captureImage();
                        if (this.mMusicWidget != null) {
                            this.mMusicWidget.prepareWidget();
                            return;
                        }
                        return;
                    case 41:
                        AppUtils.openGallery(this, 200);
                        if (this.mMusicWidget != null) {
                            this.mMusicWidget.prepareWidget();
                            return;
                        }
                        return;
                    case 42:
                        AppUtils.openGallery(this, 300);
                        if (this.mMusicWidget != null) {
                            this.mMusicWidget.prepareWidget();
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
            refreshWeather(true);
        }
    }

    /**
     * Starts the purchase flow for the ad-removal item; the result returns through request 10001
     * to the helper and then mPurchaseFinishedListener. Already purchased leads to a complaint
     * only.
     */
    public void onRemoveAdButtonClicked(String productId) {
        Log.d("InAppPurchase", "Buy gas button clicked.");
        if (isAdRemoved) {
            complain(getString(2131623983));
            return;
        }
        setWaitScreen(true);
        try {
            this.mHelper.launchPurchaseFlow(this, "no_ads", 10001, this.mPurchaseFinishedListener, "");
            setWaitScreen(false);
        } catch (IabHelper.AsyncInProgressException ex) {
            complain("Error launching purchase flow. Another async operation in progress.");
            setWaitScreen(false);
        } catch (Exception e) {
            complain("Error launching purchase flow.Please restart launcher and try again ");
            setWaitScreen(false);
        }
    }

    /**
     * Hands the results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Re-registers the receivers, runs ResumeRunnable after 200 ms, registers the network receiver
     * that onPause removes, and re-registers the local notice receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        ComputerController.showOnResume(this, "FULL_ON_RESUME", "view_hide");
        appInstallReceiver();
        grid_layout.postDelayed(new ResumeRunnable(this), 200);

        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkStateReceiver, intentFilter);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Dropped first, so each resume leaves it registered once.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
                LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, new IntentFilter("Msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The preference bean is loaded before super.onStart.
     */
    @Override
    protected void onStart() {
        loadPrefs();
        super.onStart();
    }

    /**
     * Launcher settings are handled as request 13 in onActivityResult.
     */
    public void openLauncherSettings() {
        startActivityForResult(new Intent(this, ActivityLauncherSettings.class), 13);
        overridePendingTransition(2130771984, 2130771985);
    }

    /**
     * Sent by the Listeners receiver; it queries the store inventory, and the result goes to
     * mGotInventoryListener.
     */
    @Override
    public void receivedBroadcast() {
        Log.d("InAppPurchase", "Received broadcast notification. Querying inventory.");
        try {
            this.mHelper.queryInventoryAsync(this.mGotInventoryListener);
        } catch (IabHelper.AsyncInProgressException ex) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Popup for the recent-apps area with rows to open the dialog, clear the list and disable
     * recent apps. It sits 60 dp above the bottom and resets the window flags on dismiss.
     */
    public void removeAllRecentAppPopup(final View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(2131492936, null, false);
        // 180 dp becomes 360 px at density 2.0, and the window takes focus.
        int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180.0f, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(2131231046));
        RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(2131296654);
        RelativeLayout relativeLayout2 = (RelativeLayout) popupView.findViewById(2131296644);
        RelativeLayout relativeLayout3 = (RelativeLayout) popupView.findViewById(2131296666);
        RelativeLayout relativeLayout4 = (RelativeLayout) popupView.findViewById(2131296658);
        RelativeLayout relativeLayout5 = (RelativeLayout) popupView.findViewById(2131296640);
        RelativeLayout relativeLayout6 = (RelativeLayout) popupView.findViewById(2131296660);
        RelativeLayout relativeLayout7 = (RelativeLayout) popupView.findViewById(2131296667);
        relativeLayout3.setVisibility(View.GONE);
        relativeLayout4.setVisibility(View.GONE);
        relativeLayout2.setVisibility(View.GONE);
        relativeLayout5.setVisibility(View.VISIBLE);
        relativeLayout6.setVisibility(View.VISIBLE);
        relativeLayout7.setVisibility(View.GONE);
        ((TextView) popupView.findViewById(2131296783)).setText(getString(2131624051));
        ((TextView) popupView.findViewById(2131296783)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recent_apps, 0, 0, 0);
        relativeLayout.setOnClickListener(new RecentAppDialogClickListener(this, popupWindow));
        relativeLayout6.setOnClickListener(new ClearRecentAppsClickListener(this, popupWindow));
        relativeLayout5.setOnClickListener(new DisableRecentAppsClickListener(this,popupWindow));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, (int) AppUtils.convertDpToPixel(60.0f, this));
        popupWindow.setOnDismissListener(new SetFlagsDismissListener(this));
    }

    /**
     * Popup to remove an app from an opened folder; the listeners receive the folder dialog so
     * they can update it.
     */
    public void removeFolderAppPopup(final View view, final com.welrovan.win10.model.AppLaunchInfo attributes, final AlertDialog openedFolderBuilder) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(2131492936, null, false);
        int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180.0f, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(2131231046));
        RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(2131296654);
        RelativeLayout relativeLayout2 = (RelativeLayout) popupView.findViewById(2131296644);
        RelativeLayout relativeLayout3 = (RelativeLayout) popupView.findViewById(2131296666);
        RelativeLayout relativeLayout4 = (RelativeLayout) popupView.findViewById(2131296658);
        RelativeLayout relativeLayout5 = (RelativeLayout) popupView.findViewById(2131296640);
        RelativeLayout relativeLayout6 = (RelativeLayout) popupView.findViewById(2131296660);
        RelativeLayout relativeLayout7 = (RelativeLayout) popupView.findViewById(2131296667);
        ((TextView) popupView.findViewById(2131296825)).setText("Remove App");
        relativeLayout3.setVisibility(View.GONE);
        relativeLayout4.setVisibility(View.GONE);
        relativeLayout2.setVisibility(View.GONE);
        relativeLayout5.setVisibility(View.GONE);
        relativeLayout6.setVisibility(View.VISIBLE);
        relativeLayout7.setVisibility(View.GONE);
        relativeLayout.setOnClickListener(new RemoveFolderAppClickListener(this, attributes, openedFolderBuilder, popupWindow));
        relativeLayout6.setOnClickListener(new RemoveFolderAppCancelListener(this, attributes, popupWindow));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, (int) AppUtils.convertDpToPixel(60.0f, this));
        popupWindow.setOnDismissListener(new RemoveFolderAppDismissListener(this));
    }

    /**
     * Removes the explorer fragment when one was created.
     */
    public void removeFragment() {
        if (this.myFrag != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this.myFrag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the shared system-shortcut entry (the last one found) from recent apps and refreshes
     * the thumbnails.
     */
    public void removeFragmentFromRecentApps() {
        int position = -1;
        for (int i = 0; i < this.recentAppInfo.size(); i++) {
            if (this.recentAppInfo.get(i).name.equals("User") || this.recentAppInfo.get(i).name.equals("This PC") || this.recentAppInfo.get(i).name.equals("Recycle Bin") || this.recentAppInfo.get(i).name.equals("Network")) {
                position = this.recentAppInfo.get(i).position;
            }
        }
        if (position != -1) {
            this.recentAppPackageDAO.deleteItem(position);
        }
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
        }
    }

    /**
     * Removes a system shortcut. Its presence flag is cleared so makeDesktopAppsList does not
     * recreate it; the matching view becomes an empty slot with its icon recycled, and the stored
     * row is deleted.
     */
    public void removeSysIconShortcut(String title) {
        int i = -1;
        switch (title) {
            case "Theme":
                i = 4;
                break;
            case "User":
                i = 0;
                break;
            case "Network":
                i = 3;
                break;
            case "This PC":
                i = 1;
                break;
            case "Recycle Bin":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                editor.putBoolean("isUserShortcutPresent", false);
                editor.commit();
                break;
            case 1:
                editor.putBoolean("isThisPcShortcutPresent", false);
                editor.commit();
                break;
            case 2:
                editor.putBoolean("isRecycleBinShortcutPresent", false);
                editor.commit();
                break;
            case 3:
                editor.putBoolean("isNetworkShortcutPresent", false);
                editor.commit();
                break;
            case 4:
                editor.putBoolean("isThemesShortcutPresent", false);
                editor.commit();
                break;
        }
        List<AdsItem> appList = AdsItem.getItemByLabel(title, "Desktop");
        if (appList.size() > 0) {
            for (int i1 = 0; i1 < desktopView.mViews.size(); i1++) {
                if (appList.get(0).pkg.equals(desktopView.mViews.get(i1).pkg)) {
                    desktopView.mViews.get(i1).type = "AppEmpty";
                    if (desktopView.mViews.get(i1).icon != null) {
                        desktopView.mViews.get(i1).icon.recycle();
                        desktopView.mViews.get(i1).icon = null;
                    }
                    break;
                }
            }
            AdsItem.deleteItemByPkg(appList.get(0).pkg);
            desktopView.invalidate();
        }
    }


    /**
     * Stores the purchase flag in activity-private preferences, read back by loadData.
     */
    void saveData() {

        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        spe.putBoolean("isAdRemoved", isAdRemoved);
        spe.apply();
        Log.d("InAppPurchase", "Saved pkg: tank = " + String.valueOf(isAdRemoved));
    }

    public void scrollListView(int position) {
        rv_apps_list.scrollToPosition(position);
    }

    /**
     * Allocates a widget id on this launcher's host and opens the system picker as request 16; any
     * failure shows a toast.
     */
    public void selectWidget() {
        try {
            int appWidgetId = this.mAppWidgetHost.allocateAppWidgetId();
            Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(pickIntent, 16);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.no_app_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With navigation keys disabled, the window draws behind the system bars in sticky immersive
     * mode; with them enabled, those flags are cleared and the bars show normally.
     */
    public void setFlags() {
        if (!PreferenceUtils.getNavKeysEnabled(this)) {
            Window window = getWindow();

            if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                    }
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void setInfo() {
        if (currentNetwork == net.hashCode())
            return;
        currentNetwork = net.hashCode();
        network_ip = IpUtils.getUnsignedLongFromIp(net.ip);
        // A custom range from preferences replaces the computed one.
        if (prefs.getBoolean("ip_custom", false)) {
            network_start = IpUtils.getUnsignedLongFromIp(prefs.getString("ip_start", "0.0.0.0"));
            network_end = IpUtils.getUnsignedLongFromIp(prefs.getString("ip_end", "0.0.0.0"));
        } else {
            if (prefs.getBoolean("cidr_custom", false)) {
                net.cidr = Integer.parseInt(prefs.getString("cidr", "24"));
            }
            int shift = 32 - net.cidr;
            if (net.cidr < 31) {
                network_start = (network_ip >> shift << shift) + 1;
                network_end = (network_start | ((1 << shift) - 1)) - 1;
            } else {
                network_start = network_ip >> shift << shift;
                network_end = network_start | ((1 << shift) - 1);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ip_start", IpUtils.getIpFromLongUnsigned(network_start));
            editor.putString("ip_end", IpUtils.getIpFromLongUnsigned(network_end));
            editor.apply();
        }
    }

    /**
     * Blur opacity comes from the alpha of the stored start-menu colour: "#77171717" → "77". With
     * no stored colour it is "77".
     */
    public void setOpacity() {
        if (sharedPreferences.getString("startmenu_color", "").isEmpty()) {
            PreferenceUtils.setBlurOpacity(this, "77");
        } else {
            String color = sharedPreferences.getString("startmenu_color", "77");
            PreferenceUtils.setBlurOpacity(this, color.substring(1, 3));
        }
    }

    private void initializeInterstitial() {
    }


    final void requestNewInterstitial() {
    }

    public void displayInterstitial() {
    }

    /**
     * Shows or dismisses the wait dialog built in onCreate.
     */
    void setWaitScreen(boolean set) {
        if (set) {
            pd_progressDialog.show();
        } else {
            pd_progressDialog.dismiss();
        }
    }

    /**
     * Gives each built-in widget that exists the same tile background.
     */
    public void setWidgetBg(GradientDrawable drawable) {
        if (batteryWidget != null)
            batteryWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (ramWidget != null)
            ramWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (storageWidget != null)
            storageWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (weatherWidget != null)
            weatherWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (clockWidget != null)
            clockWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (mMusicWidget != null)
            mMusicWidget.setBackground(drawable);
    }

    /**
     * Shows the action center and refreshes its location, brightness, data, hotspot and rotation
     * tiles; the notification-off marker follows the notification access state.
     */
    public void showActionCenterMenu() {
        ll_action_center.setVisibility(View.VISIBLE);
        Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.action_animation);
        ll_action_center.startAnimation(slide1);
        showLocationState();
        displayBrightness();
        updateDataAndHotSpot();
        showRotationState();
        slide1.setAnimationListener(new ActionCenterAnimationListener(this));
        if (Build.VERSION.SDK_INT >= 19) {
            if (AppUtils.checkNotificationEnabled(this)) {
                findViewById(R.id.ic_notification_off).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ic_notification_off).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Starts one probe thread per non-loopback address of every interface.
     */
    public void showAddresses() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface nif = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = nif.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                        new Thread(new AddressProbeTask(this, inetAddress)).start();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the calendar flyout and adds it to the container each time it opens; the colours
     * come from the palette, or from defaults when none is chosen.
     */
    public void showCalendar() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            View hiddenInfo = mInflater.inflate(R.layout.calendar_flyout, null);
            ll_hidden_calendar.addView(hiddenInfo);
            ll_hidden_calendar.setVisibility(View.VISIBLE);
            int pos = sharedPreferences.getInt("color_pos", -1);
            if (pos != -1) {
                findViewById(R.id.calender_back).setBackgroundColor(Color.parseColor("#77" + colors[pos]));
                ((TextClock) findViewById(R.id.date_text)).setTextColor(Color.parseColor("#" + colors[pos]));
                ((MaterialCalendarView) findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#" + colors[pos]));
            } else {
                findViewById(R.id.calender_back).setBackgroundColor(Color.parseColor(getStartMenuColor()));
                ((TextClock) findViewById(R.id.date_text)).setTextColor(Color.parseColor("#0078d7"));
                ((MaterialCalendarView) findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#0078d7"));
            }
            Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_animation);
            ll_hidden_calendar.startAnimation(slide);
            setCalendarDate();
        }


    }

    /**
     * Switches between the desktop grid and the file explorer area, closing the start menu if it
     * is open.
     */
    public void showHideFragment() {
        if (grid_layout.getVisibility() == View.VISIBLE) {
            grid_layout.setVisibility(View.GONE);
            fragment_layout.setVisibility(View.VISIBLE);
            folder_opened.setBackgroundResource(R.drawable.folder_opened_on);
            if (startMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            }
        } else {
            grid_layout.setVisibility(View.VISIBLE);
            fragment_layout.setVisibility(View.GONE);
            folder_opened.setBackgroundResource(R.drawable.folder_opened_off);
            if (startMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            }
        }
    }

    /**
     * Shows either the letter grid or the app list, never both.
     */
    public void showHideStartMenuGrid(boolean bool) {
        if (bool) {
            alphabets_grid.setVisibility(View.VISIBLE);
            rv_apps_list.setVisibility(View.GONE);
        } else {
            alphabets_grid.setVisibility(View.GONE);
            rv_apps_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the start menu. The quick tiles stay hidden until MenuShowRunnable runs 100 ms later,
     * and the weather is refreshed.
     */
    public void showMenu() {
        startMenu.setVisibility(View.VISIBLE);
        findViewById(R.id.quick_tile).setVisibility(View.GONE);
        findViewById(R.id.quick_tile).postDelayed(new MenuShowRunnable(this), 100);

        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_animation);
        startMenu.startAnimation(slide);
        slide.setAnimationListener(new MenuAnimationListener(this));

        refreshWeather(false);
    }

    public void startAlarm() {

        try {
            // The alarm fires promotionAppTime days from now: "3" gives 3 × 86400 × 1000 =
            // 259,200,000 ms. Text that does not parse as a number ends in the error toast.
            Intent intent = new Intent(MainActivity.this, AlarmBroadcast.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), 18, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // days are converted to milliseconds as a long to avoid int overflow
                alarmManager.set(0, ((System.currentTimeMillis() + (Integer.parseInt(promotionAppTime) * (24 * 3600) * 1000L))), pendingIntent);
                Toast.makeText(this, "Ads removed for " + promotionAppTime + " day(s)", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error Removing Ads " + promotionAppTime + " day(s)", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The holder is kept so acquireCamera can attach the preview when the torch is turned on.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.mHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera cannot outlive its preview surface, so it is released here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Requests the current weather for the coordinates from the weather_url setting with a retry
     * policy; the response listener receives the coordinates, and one configured credential is
     * chosen at random per request.
     */
    public void syncData(double lat, double lon) {
        Random rand = new Random();
        String url = sharedPreferences.getString("weather_url", "http://api.openweathermap.org/data/2.5/weather") + "?lat=" + lat + "&lon=" + lon
                + "&appid=" + LauncherConstants.WEATHER_API_KEY[rand.nextInt(LauncherConstants.WEATHER_API_KEY.length)];
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url, new WeatherResponseListener(this, lat, lon), new WeatherErrorListener(this));
        jsObjRequest.setRetryPolicy(AppUtils.getRequestRetryPolicy());
        FileExplorerApp.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * EXTRA_RETURN_RESULT makes the uninstaller report RESULT_OK, which the request code handler
     * needs before cleaning up.
     */
    public void uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.no_app_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A stored location of "Earth" counts as no real location and forces a full refresh.
     */
    public void updateWeatherWidget() {
        WeatherInfo weatherInfo = AppUtils.RetriveWeatherInfo(this);
        if (weatherInfo != null && weatherInfo.getLocation() != null && !weatherInfo.getLocation().equals("Earth")) {
            refreshWeather(false);

        } else {
            refreshWeather(true);
        }
        Toast.makeText(this, "Updating Weather", Toast.LENGTH_SHORT).show();
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    /**
     * Asks the apps server (setting "apps_api_url") for the list cmd names: "AppIconsLite" is
     * the promoted desktop app, any other the promoted games and apps of the start tiles.
     */
    final void fetchResponse(final String cmd) {
        FileExplorerApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET,
                sharedPreferences.getString("apps_api_url", "http://apps.example/api/") + cmd + "/index.json",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (cmd.equals("AppIconsLite")) {
                            parseAppsResponse(response);
                        } else {
                            parseResponse(response);
                        }
                    }
                }, null));
    }

    /**
     * Maps signal strength changes to the taskbar signal icon.
     */
    class SignalStrengthListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int asu = signalStrength.getGsmSignalStrength();
            // Example: asu 10 gives 10 × 2 − 113 = −93 dBm, which falls in the fair bucket of the
            // fallback below.
            int dbm = (asu * 2) - 113;
            Log.i("Signal dBm", String.valueOf(dbm));

            try {
                // The level is read through reflection first, which works even where the method is
                // not public.
                Method method = SignalStrength.class.getDeclaredMethod("getLevel");
                method.setAccessible(true);
                int level = (int) method.invoke(signalStrength);
                setGSMSignalLevel(level);
            } catch (Exception e) {
                try {
                    // On API 23 and above the public getLevel is tried next.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int level = signalStrength.getLevel();
                        setGSMSignalLevel(level);
                    }
                } catch (Exception ex) {
                    if (iv_gsmSignalInfo != null) {
                        // Last resort: dBm buckets from empty at −113 up to strong above −78.
                        if (dbm == -113) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_empty);
                        } else if (dbm > -113 && dbm <= -103) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_weak);
                        } else if (dbm > -103 && dbm <= -94) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_weak_fair);
                        } else if (dbm > -94 && dbm <= -86) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_fair);
                        } else if (dbm > -86 && dbm <= -78) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_good);
                        } else if (dbm > -78) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_strong);
                        }
                    }
                }
            }
        }
    }

}
