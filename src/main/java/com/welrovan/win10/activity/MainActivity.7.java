package com.welrovan.win10.activity;
import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.PrefsBean;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.database.PlaySectionInfo;
import com.welrovan.win10.database.PlaySectionInfoDao;
import com.welrovan.win10.database.StartMenuDao;
import com.welrovan.win10.database.StartMenuItem;
import com.welrovan.win10.database.ThemeInfo;
import com.welrovan.win10.database.ThemeInfoDao;
import com.welrovan.win10.listitem.AppListEntry;
import com.welrovan.win10.model.location.GpsTracker;
import com.welrovan.win10.prefs.PrefsLoader;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.ServerManager;
import com.welrovan.win10.util.listeners.Listeners;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Listeners.DataChangeListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    private static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static String[] STORAGE_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    Boolean isRotationOn;

    private TextView tv_location;
    private TextView tv_rotate;
    private TextView tv_airplane;
    LinearLayout ll_hidden_calendar;

    com.welrovan.win10.model.location.GpsTracker gps;

    GridView alphabets_grid;

    public List<ThemeInfo> themeInfo;
    private ThemeInfoDao themeInfoDao;
    private List<PlaySectionInfo> playSectionInfo;
    PlaySectionInfoDao playSectionInfoDao;

    StartMenuDao startMenuDAO;
    private List<StartMenuItem> startMenu_list;

    public static boolean isAdRemoved;
    LinearLayout startMenu;
    LinearLayout ll_action_center;
    EditText searchBar;
    ArrayAdapter cortana_adapter;
    RecyclerView rv_apps_list;
    com.welrovan.win10.adapter.SectionedAppListAdapter sectionedAppListAdapter;

    SharedPreferences sharedPreferences;

    ArrayList<com.welrovan.win10.model.SectionItem2> lifeAtGlanceList;
    ArrayList<com.welrovan.win10.model.SectionItem2> playSectionList;
    ArrayList<AppListEntry> appList;

    private AppWidgetManager mAppWidgetManager;
    private AppWidgetHost mAppWidgetHost;
    private boolean keyPresent;
    private PrefsBean prefsBean;

    /**
     * Only repaints the rotate button from the current setting; unlike isAutoRotateOn it never
     * changes the setting.
     */
    public void isRotationOn() {
        if (com.welrovan.win10.util.AppUtils.isRotationOn(MainActivity.this)) {
            tv_rotate.setBackgroundColor(Color.parseColor(com.welrovan.win10.util.PreferenceUtils.getActionCenterButtonColor(MainActivity.this)));
        } else {
            tv_rotate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    /**
     * Returns the raw SCREEN_BRIGHTNESS_MODE value (0 is manual, 1 is automatic). If the read
     * fails, 0 is returned, so a failure reads the same as manual mode.
     */
    protected int getBrightMode() {
        int b = 0;
        try {
            b = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Log.d("tag", e.toString());
            return b;
        }
        return b;
    }

    /**
     * Request code 29 marks a camera request made for the flashlight and 28 one made for photo
     * capture, so the grant callback can resume the right action. Capture needs camera and
     * storage, flash needs only camera.
     */
    public void getCameraPermission(boolean openFlash) {
        if (!AppUtils.hasPermissions(MainActivity.this, CAMERA_PERMISSION))
            if (openFlash)
                EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 29, CAMERA_PERMISSION);
            else
                EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 28, CAMERA_PERMISSION);
        else {
            // With camera granted, storage is checked only for capture; code 40 marks that second
            // request.
            if (openFlash)
                turnFlashOnOff();
            else if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), 40, STORAGE_PERMISSION);
            } else
                captureImage();
        }
    }

    /**
     * Rebuilds the shared lifeAtGlanceList in place and returns that same instance, so anyone
     * holding an earlier result sees it cleared and refilled. The list always holds ten tiles in
     * this fixed order, whatever the database holds.
     */
    public ArrayList<com.welrovan.win10.model.SectionItem2> getLifeAtGlanceList() {

        if (startMenu_list != null)
            startMenu_list.clear();
        lifeAtGlanceList.clear();
        startMenu_list = startMenuDAO.getAll();

        // isStartMenuItemExist returns -1 when no saved entry has this name. A saved entry
        // supplies its own package and activity with icon -1; otherwise a built-in default is
        // used.
        int weatherIndex = isStartMenuItemExist("weather");
        if (weatherIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("weather", startMenu_list.get(weatherIndex).pkg,
                    startMenu_list.get(weatherIndex).infoName, -1, "#ff0099cc", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("weather", "", "", "lifeAtGlance"));


        int calendarIndex = isStartMenuItemExist("calendar");
        if (calendarIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("calendar", startMenu_list.get(calendarIndex).pkg,
                    startMenu_list.get(calendarIndex).infoName, -1, "#0078d7", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("calendar", "", "", "lifeAtGlance"));

        int gmailIndex = isStartMenuItemExist("gmail");
        if (gmailIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("gmail", startMenu_list.get(gmailIndex).pkg,
                    startMenu_list.get(gmailIndex).infoName, -1, "#ff0099cc", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("gmail", "com.google.android.gm", "", R.id.text_policy, "#ff0099cc", "lifeAtGlance"));


        int storeIndex = isStartMenuItemExist("store");
        if (storeIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("store", startMenu_list.get(storeIndex).pkg,
                    startMenu_list.get(storeIndex).infoName, -1, "#ee007c00", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("store", "com.android.vending", "", R.drawable.ic_google_play, "#ee007c00", "lifeAtGlance"));


        int cameraIndex = isStartMenuItemExist("camera");
        if (cameraIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("camera", startMenu_list.get(cameraIndex).pkg,
                    startMenu_list.get(cameraIndex).infoName, -1, "#ee003ebb", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("camera", "", "", R.id.icon, "#ee003ebb", "lifeAtGlance"));

        int skypeIndex = isStartMenuItemExist("skype");
        if (skypeIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("skype", startMenu_list.get(skypeIndex).pkg,
                    startMenu_list.get(skypeIndex).infoName, -1, "#ffffff", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("skype", "com.skype.raider", "", R.drawable.ic_skype, "#ffffff", "lifeAtGlance"));

        int photosIndex = isStartMenuItemExist("photos");
        if (photosIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("photos", startMenu_list.get(photosIndex).pkg,
                    startMenu_list.get(photosIndex).infoName, -1, "#ffff8800", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("photos", "com.google.android.apps.photos", "", R.id.default_activity_button, "#ffff8800", "lifeAtGlance"));

        int mapsIndex = isStartMenuItemExist("maps");
        if (mapsIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("maps", startMenu_list.get(mapsIndex).pkg,
                    startMenu_list.get(mapsIndex).infoName, -1, "#ee003ebb", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("maps", "com.google.android.apps.maps", "", R.drawable.ic_google_maps, "#ee003ebb", "lifeAtGlance"));

        int fbIndex = isStartMenuItemExist("fb");
        if (fbIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("fb", startMenu_list.get(fbIndex).pkg,
                    startMenu_list.get(fbIndex).infoName, -1, "#3B5998", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("fb", "com.facebook.katana", "", R.id.scrollIndicatorUp, "#3B5998", "lifeAtGlance"));

        int calculatorIndex = isStartMenuItemExist("calculator");
        if (calculatorIndex != -1)
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("calculator", startMenu_list.get(calculatorIndex).pkg,
                    startMenu_list.get(calculatorIndex).infoName, -1, "#36bd49", "lifeAtGlance"));
        else
            lifeAtGlanceList.add(new com.welrovan.win10.model.SectionItem2("calculator", "com.whatsapp", "", R.drawable.ic_whatsapp1, "#36bd49", "lifeAtGlance"));


        return lifeAtGlanceList;
    }

    /**
     * Stops at the settings prompt when location is switched off. The weather widget is refreshed
     * only when the permissions were already granted; a fresh request goes out with code 30
     * instead.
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

    /**
     * Rebuilds the shared playSectionList in place from the DAO. If the table is empty, the result
     * is an empty list.
     */
    public ArrayList<com.welrovan.win10.model.SectionItem2> getPlaySectionList() {

        if (playSectionInfo != null)
            playSectionInfo.clear();
        playSectionList.clear();
        playSectionInfo = playSectionInfoDao.getAll();


        for (int i = 0; i < playSectionInfo.size(); i++) {

            playSectionList.add(new com.welrovan.win10.model.SectionItem2(
                    playSectionInfo.get(i).name, playSectionInfo.get(i).pkg, playSectionInfo.get(i).infoName, -1, "#26FFFFFF", getString(R.string.play)));

        }
        return playSectionList;
    }

    /**
     * themeInfo must already be non-null, because it is cleared before being reloaded. Matching is
     * by substring, and the last match wins. No match returns 0, the same as a match at index 0.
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
     * prefsBean is loaded lazily from the inherited prefs on first start, so an earlier loadPrefs
     * result is reused.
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
     * The view is finished by two paths: the animation listener and a runnable posted 300 ms
     * later, which runs whether or not the animation has ended.
     */
    public void hideActionCenterMenu() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_top);
        ll_action_center.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new HideActionCenterAnimationListener(this));
        ll_action_center.postDelayed(new HideActionCenterRunnable(this), 300);

    }

    /**
     * Unlike hideActionCenterMenu, this path has no animation listener; only the delayed runnable
     * finishes hiding.
     */
    public void hideCalendar() {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        ll_hidden_calendar.startAnimation(fadeOutAnimation);
        ll_hidden_calendar.postDelayed(new HideCalendarRunnable(this), 300);

    }

    /**
     * Does nothing when the panel is already collapsed; toggle() is used only to collapse here.
     */
    public void hideContacts() {
        if (((ExpandableLayout) findViewById(R.id.expandable_contacts)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.expandable_contacts)).toggle();
            ((EditText) findViewById(R.id.et_contacts_name)).setText("");
        }
    }

    public void hideCortana() {
        //hide Cortana History
        if (((ExpandableLayout) findViewById(R.id.expandable_cortana)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.expandable_cortana)).toggle();
            ((AutoCompleteTextView) findViewById(R.id.search)).setText("");
            findViewById(R.id.btn_cortana_settings).setVisibility(View.GONE);
            cortana_adapter.clear();
            cortana_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also closes the alphabet jump grid, so the start menu never reopens with it showing.
     */
    public void hideMenu() {

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        startMenu.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new HideMenuAnimationListener(this));
        startMenu.postDelayed(new HideMenuRunnable(this), 300);

        if (alphabets_grid.getVisibility() == View.VISIBLE)
            showHideStartMenuGrid(false);
    }

    public void initAppWidget() {
        try {
            mAppWidgetManager = AppWidgetManager.getInstance(this);
            // The host id 15 ties widgets allocated through this host to it, so it must stay the
            // same between runs. If setup throws, the error is only printed and both fields may
            // stay null.
            mAppWidgetHost = new AppWidgetHost(this, 15);
            mAppWidgetHost.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is highlighted while airplane mode is on, and a 3000 ms countdown with 1000 ms
     * ticks is started each time.
     */
    public void isAirplaneModeOn() {
        boolean enabled = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        if (enabled) {
            tv_airplane.setBackgroundColor(Color.parseColor(com.welrovan.win10.util.PreferenceUtils.getActionCenterButtonColor(this)));
            CountDownTimer timer = new ActionCenterCountdown(MainActivity.this, 3000, 1000);
            timer.start();
        } else {
            tv_airplane.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    /**
     * Despite the name, this toggles auto-rotation: it reads the current state, writes the
     * opposite, and highlights the button when rotation is now on.
     */
    public void isAutoRotateOn() {
        if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            //enabled
            isRotationOn = true;
        } else {
            //disabled
            isRotationOn = false;
        }
        if (!isRotationOn) {
            AppUtils.setAutoOrientationEnabled(this, true);
            tv_rotate.setBackgroundColor(Color.parseColor(com.welrovan.win10.util.PreferenceUtils.getActionCenterButtonColor(this)));
        } else {
            AppUtils.setAutoOrientationEnabled(this, false);
            tv_rotate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
        }
    }

    public boolean isKeyPresent() {
        return keyPresent;
    }

    public void isLocationOn() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A missing LocationManager leaves both flags false, so the button shows as off. Either
        // provider being enabled counts as on.
        if (lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (gps_enabled || network_enabled)
            tv_location.setBackgroundColor(Color.parseColor(com.welrovan.win10.util.PreferenceUtils.getActionCenterButtonColor(MainActivity.this)));
        else
            tv_location.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparency));
    }

    /**
     * The "camera" key is handled on its own. A stored camera_pkg launches that app; an empty one
     * falls back to in-app capture through the permission chain.
     */
    public void lifeAtGlanceAppClickListener(String appPkg, String name, String activityName, int position) {
        if (appPkg.equals("camera")) {
            try {
                // Any failure to resolve or start the stored package ends in the toast.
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
                // These labels are started by explicit component, so the named activity opens
                // rather than the package's default launch activity.
                if (name.equals("Contacts") || name.equals("Dialler") || name.equals("Phone") || name.equals("Voice Search") || name.equals("Google")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(appPkg, activityName));
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(appPkg)));
                }
                // Reached only when the launch succeeds. On failure the error dialog is shown and
                // the menu stays open.
                hideMenu();

            } catch (Exception e) {
                new com.welrovan.win10.dialog.ErrorDialog(MainActivity.this, appPkg, position, "", true).showDialog();
            }
        }
    }

    public void listClickListener(int position) {
        try {
            // The position must be an app row; a section row fails the cast, and that error is
            // caught and printed. The menu is hidden and the search cleared even when the launch
            // fails.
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

    public void listLongClickShowPopup(View view, final com.welrovan.win10.model.AppItem item, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.longclick_popup_layout, null, false);

        // The popup is 210 dp wide, for example 420 px at density 2.0.
        final int popupWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics()));

        // Focusable, so a touch outside or back dismisses it. A background drawable is set as
        // well, which older platform versions need before outside touches dismiss the window.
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
        // Offset 25 dp right and 195 dp up from the anchor's lower-left corner, so the popup opens
        // over and above the long-pressed row.
        popupWindow.showAsDropDown(view, (int) AppUtils.convertDpToPixel(25, this), -(int) AppUtils.convertDpToPixel(195, this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    void loadData() {
        // This reads the activity's private preferences file, not the PrefsLoader preferences.
        // isAdRemoved is static, so every instance shares the last value loaded.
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

    public void loadListView() {

        searchBar = (EditText) findViewById(R.id.search_bar);
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnKeyListener(new SearchKeyListener(this));
        searchBar.setOnClickListener(new SearchClickListener(this));

        // The adapter is given appList itself, so later changes to that list show after a notify.
        sectionedAppListAdapter = new com.welrovan.win10.adapter.SectionedAppListAdapter(this, appList);
        rv_apps_list.setLayoutManager(new LinearLayoutManager(this));

        rv_apps_list.setAdapter(sectionedAppListAdapter);

    }

    protected void loadPrefs() {
        SharedPreferences prefs = PrefsLoader.getPrefs(getBaseContext());
        prefsBean = PrefsLoader.loadPrefs(prefs);
    }

    public void loadStartMenuGridView() {

        // One letter per section header, paired with its index in the flat appList, which counts
        // headers and apps alike. For example, [A header, app, app, B header] gives A at 0 and B
        // at 3.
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

}
