package com.welrovan.win10.activity;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import image.loading.core.ImageLoader;
import data.model.AdsItem;
import com.welrovan.win10.R;
import com.welrovan.win10.util.callback.ActivityResultHelper;
import com.welrovan.win10.util.callback.Listeners;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.AppSectionInfo;
import com.welrovan.win10.dao.AppSectionInfoDao;
import com.welrovan.win10.dao.PlaySectionInfo;
import com.welrovan.win10.dao.PlaySectionInfoDao;
import com.welrovan.win10.dao.RecentAppDao;
import com.welrovan.win10.dao.StartMenuDao;
import com.welrovan.win10.dao.TaskBarDao;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    /**
     * Read and cleared only when the settings result (13) is handled.
     */
    public static boolean isReloadAppsAgain = false;
    public static boolean setWallpaper = true;
    public LinearLayout fragment_layout;
    public Button folder_opened;
    public DesktopView desktopView;
    public String appToBeDeletedPkg;
    public boolean isShowHiddenApp;
    public SharedPreferences.Editor editor;
    public Uri imageUri;
    public String[] colors;
    /**
     * Both permissions are checked together before the weather refreshes.
     */
    private static String[] LOCATION_PERMISSION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    RelativeLayout grid_layout;
    LinearLayout startMenu, ll_action_center, ll_hidden_icons, ll_hidden_calendar;
    StartMenuDao startMenuDAO;
    TaskBarDao taskBarDao;
    RecentAppDao recentAppPackageDAO;
    SharedPreferences sharedPreferences;
    SectionedRecyclerViewAdapter sectionAdapter;
    private List<AppSectionInfo> appsSectionInfo;
    private List<PlaySectionInfo> playSectionInfo;
    AppSectionInfoDao appsSectionInfoDao;
    PlaySectionInfoDao playSectionInfoDao;
    private Bitmap scaledImage;
    private AppWidgetHost mAppWidgetHost;
    private AppWidgetManager mAppWidgetManager;
    Bitmap bmp;
    FileExplorerFragment myFrag;
    DrawerLayout mDrawerLayout;
    ActivityResultHelper mHelper;

    /**
     * Handles the tile picker result. With "isTaskBar" set, the choice goes to the task bar.
     * Without it and with no "position", it goes to the start menu. With a position, it replaces
     * the tile at that index in the section named by "section".
     */
    private void activityResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (data != null)) {
            int itemPosition = data.getIntExtra("position", -1);
            if (data.getBooleanExtra("isTaskBar", false)) {
                String tile_name = data.getStringExtra("name");
                if (tile_name != null) {
                    // Any entry under this name is removed before saving, then the task bar is
                    // redrawn.
                    taskBarDao.deleteItem(tile_name);
                    taskBarDao.save(data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"));
                    replaceTaskBarApp();
                }
            } else if (!data.getBooleanExtra("isTaskBar", false) && itemPosition == -1) {
                //Start menu
                if (data.getStringExtra("name") != null) {
                    // Any entry under this name is removed before saving, then the list is rebuilt
                    // and the adapter told.
                    startMenuDAO.deleteItem(data.getStringExtra("name"));
                    startMenuDAO.save(data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"));
                    getLifeAtGlanceList();
                    sectionAdapter.notifyDataSetChanged();
                }
            } else if (data.getIntExtra("position", -1) != -1) {
                int position = data.getIntExtra("position", -1);
                if (data.getStringExtra("section").equals(getString(R.string.app_section))) {

                    // The tile is written only if no section row already uses this activity_info
                    // and the position is inside the list. An out-of-range position shows the same
                    // "Tile already exist" toast.
                    if (appsSectionInfoDao.getItem(data.getStringExtra("activity_info")) == null && appsSectionInfo.size() > position) {
                        appsSectionInfo.get(position).name = data.getStringExtra("name");
                        appsSectionInfo.get(position).pkg = data.getStringExtra("pkg");
                        appsSectionInfo.get(position).infoName = data.getStringExtra("activity_info");
                        // The existing row at the position is changed in place and saved, so the
                        // section keeps its size. The list is then reloaded from storage.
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
                // Notified even when the tile was rejected, so the grid always redraws.
                sectionAdapter.notifyDataSetChanged();
            }
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case must match the request code used when its activity was started.
        switch (requestCode) {
            case 200: {
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        String mediaPath = AppUtils.getPathFromUri(this, selectedImage);
                        // The previous bitmap is recycled before a new one replaces it. It stays
                        // null if the path cannot be resolved.
                        if (scaledImage != null) {
                            scaledImage.recycle();
                            scaledImage = null;
                        }
                        if (mediaPath != null) {
                            scaledImage = AppUtils.ifRotationRequired(mediaPath, false, this);
                            // If the file explorer is showing, the grid is brought back so the new
                            // wallpaper is visible.
                            if (grid_layout.getVisibility() == View.GONE) {
                                grid_layout.setVisibility(View.VISIBLE);
                                fragment_layout.setVisibility(View.GONE);
                                folder_opened.setBackgroundResource(android.support.coreui.R.id.tag_unhandled_key_event_manager);
                            }
                            if (scaledImage != null) {
                                // Every branch sets the system wallpaper. Only with blur on API
                                // 19+ is the wallpaper read back and shown in wallpaper_view.
                                if (android.os.Build.VERSION.SDK_INT >= 19) {
                                    // Set Blur
                                    if (PreferenceUtils.getBlurEnabled(this)) {
                                        AppUtils.setMobWallpaper(this, scaledImage);
                                        // The old copy is recycled before reassignment to free its
                                        // pixel memory.
                                        if (bmp != null) {
                                            bmp.recycle();
                                            bmp = null;
                                        }
                                        Drawable wallpaper = AppUtils.getWallpaper(this);
                                        if (wallpaper != null) {
                                            bmp = AppUtils.drawableToBmp(this, wallpaper, -1);
                                            ((SubsamplingScaleImageView) findViewById(R.id.wallpaper_view)).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                            // setImage is skipped for a missing or recycled
                                            // bitmap.
                                            if (bmp != null && !bmp.isRecycled()) {
                                                ((SubsamplingScaleImageView) findViewById(R.id.wallpaper_view)).setImage(ImageSource.bitmap(bmp));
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
            // The photo path comes from the imageUri field, not from the result intent, so
            // imageUri must be set before this request is launched.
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
                            folder_opened.setBackgroundResource(android.support.coreui.R.id.tag_unhandled_key_event_manager);
                        }
                        if (scaledImage != null) {
                            if (android.os.Build.VERSION.SDK_INT >= 19) {
                                if (PreferenceUtils.getBlurEnabled(this)) {
                                    AppUtils.setMobWallpaper(this, scaledImage);
                                    if (bmp != null) {
                                        bmp.recycle();
                                        bmp = null;
                                    }
                                    Drawable wallpaper = AppUtils.getWallpaper(this);
                                    if (wallpaper != null) {
                                        bmp = AppUtils.drawableToBmp(this, wallpaper, -1);
                                        ((SubsamplingScaleImageView) findViewById(R.id.wallpaper_view)).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                        if (bmp != null && !bmp.isRecycled()) {
                                            ((SubsamplingScaleImageView) findViewById(R.id.wallpaper_view)).setImage(ImageSource.bitmap(bmp));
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
                // Posted on every return from this request, including cancel, so the wallpaper
                // view refreshes 3000 ms later in all cases.
                grid_layout.postDelayed(new WallpaperRefreshTask(this), 3000);
            }
            break;
            case 27: {
                // The demo flag is cleared on the first return, whatever the result.
                if (sharedPreferences.getBoolean("isShowDemo", true)) {
                    editor.putBoolean("isShowDemo", false);
                    editor.apply();
                }
            }
            break;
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
                                    ImageLoader.with(this).load(path).thumbnail(0.2f).into((CircleImageView) findViewById(R.id.user_image));
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
            case 1234: {
                if ((resultCode == RESULT_OK) && (data != null)) {
                    try {
                        // Only the first recognizer result is used, since results are ordered by
                        // confidence. An empty list or a failed launch lands in the catch below
                        // and shows a toast.
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String spokenText = result.get(0);
                        String query = null;
                        try {
                            // Encoding keeps spaces and symbols intact in the query, for example
                            // "weather today" becomes "weather+today".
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
            case 13: {
                // This runs before the result code is checked, so an app reload flagged through
                // the static field happens even when the settings screen returns cancelled. The
                // flag is cleared afterwards so the reload happens once.
                if (isReloadAppsAgain) {
                    isShowHiddenApp = PreferenceUtils.getShowHiddenApps(this);
                    loadApps(null);
                    isReloadAppsAgain = false;
                }
                if ((resultCode == RESULT_OK)) {
                    //apply colors
                    applyColor();
                    // Each extra triggers its own refresh, so several can apply in one return.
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
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTransparentTaskbar")) {
                        // A color_pos of -1 means no palette entry was picked. Otherwise it
                        // indexes colors, whose entries carry no '#', so one is prefixed for
                        // Color.parseColor.
                        int position = sharedPreferences.getInt("color_pos", -1);
                        if (position != -1) {
                            setTaskBarTransparency(Color.parseColor("#" + colors[position]));
                        } else {
                            // taskbar_color applies only when no drawable is set, meaning an empty
                            // value or "0".
                            if (sharedPreferences.getString("taskbar_drawable_id", "").isEmpty() || sharedPreferences.getString("taskbar_drawable_id", "").equals("0")) {
                                setTaskBarTransparency(Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206")));
                            }
                        }
                    }

                }
                // Runs after every return from this request, whatever the result code.
                checkAndShowAd();
            }
            break;
            case 16061:
                // The weather refreshes only if the location permissions pass the check after
                // returning.
                if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
                    refreshWeather(true);
                }
                break;
            case 34:
                isLocationOn();
                break;
            case 23: {
                if (resultCode == RESULT_OK) {
                    // The screen is locked only when admin activation returned OK. The start menu
                    // is closed afterwards.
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
            case 32: {
                // The result code is ignored, so the write-settings permission is checked again
                // directly before acting.
                if (AppUtils.checkSystemWritePermission(this)) {
                    isAutoRotateOn();
                }
            }
            break;
            case 33: {
                // Same recheck of the write-settings permission as for auto-rotate.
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
            case 22:
                // The flag must be set before enableDisableBlur runs.
                setWallpaper = true;
                enableDisableBlur();
                checkAndShowAd();
                break;
            case 12: {
                activityResult(resultCode, data);
            }
            break;
            case 10001:
                // the helper handles the results of its own requests
                if (mHelper != null) {
                    mHelper.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1243:
                // appToBeDeletedPkg must be set before this request starts. On OK, the package is
                // removed from the ad items, the grid and the recent apps store.
                if (resultCode == RESULT_OK && appToBeDeletedPkg != null) {
                    AdsItem.deleteItemByPkg(appToBeDeletedPkg);
                    desktopView.refreshAppGrid();
                    recentAppPackageDAO.deleteItemByPkg(appToBeDeletedPkg);
                    if (PreferenceUtils.getRecentAppsEnabled(this)) {
                        displayRecentAppsThumbs();
                    }
                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    Uri sdCardUri = data.getData();

                    // Only the read and write grant bits are kept from the returned flags, because
                    // takePersistableUriPermission accepts just those.
                    int takeFlags = data.getFlags();
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT >= 19) {
                        getContentResolver().takePersistableUriPermission(sdCardUri, takeFlags);
                        List<UriPermission> permissionList = getContentResolver().getPersistedUriPermissions();
                        // Only the first persisted grant is inspected. A grant on the primary
                        // storage tree root is refused and any pending explorer task is cleared;
                        // any other tree marks SD card access as granted.
                        Uri treeUri = permissionList.get(0).getUri();
                        if (!treeUri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3A")) {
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
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    // A missing widget id reads as -1. The widget manager is created on first use
                    // if needed.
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
            case 35:
                // The desktop refreshes 1000 ms later for both 35 and 36.
                desktopView.postDelayed(new DesktopRefreshTask(this), 1000);
                break;
            case 36:
                desktopView.postDelayed(new DesktopRefreshTask(this), 1000);
                break;
            default:
                break;
        }
    }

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

            // In selection mode, Back clears the mark on every file and restores the select menu
            // instead of navigating.
            if (myFrag != null && (myFrag.adapter != null && myFrag.adapter.isSelectable)) {
                myFrag.adapter.isSelectable = false;
                myFrag.adapter.selectAll = false;
                findViewById(R.id.select_Menu).setVisibility(View.VISIBLE);
                findViewById(R.id.selec_close_delete).setVisibility(View.GONE);
                for (int i = 0; i < myFrag.adapter.files.size(); i++) {
                    myFrag.adapter.files.get(i).setIsSelected(false);
                }
                myFrag.adapter.notifyDataSetChanged();

                // The start menu is also closed if it is open at this point.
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
                    // With recent apps off, the explorer button is hidden. Otherwise the explorer
                    // entry is removed from the recent apps.
                    if (!PreferenceUtils.getRecentAppsEnabled(this)) {
                        folder_opened.setVisibility(View.GONE);
                    } else {
                        removeFragmentFromRecentApps();
                    }
                }
            }
        }
    }
}
