package com.welrovan.win10.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.adapter.FolderIconAdapter;
import com.welrovan.win10.adapter.NotificationAdapter;
import com.welrovan.win10.adapter.WidgetsViewPagerAdapter;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.AppSectionInfo;
import com.welrovan.win10.dao.AppSectionInfoDao;
import com.welrovan.win10.dao.WidgetIdsDAO;
import com.welrovan.win10.dialog.AboutDialog;
import com.welrovan.win10.dialog.KeyGenerationTask;
import com.welrovan.win10.model.ModifiedWidget;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.model.SectionItem2;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.ServerManager;
import com.welrovan.win10.util.ServerState;
import com.welrovan.win10.util.SshKeyUtil;
import com.welrovan.win10.util.callback.Listeners.DataChangeListener;
import a.b.k.f.d_2;
import desktop.db.AdsItem;
import desktop.model.DesktopItem;
import desktop.repository.ItemRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.util.IoUtils;

/**
 * Main launcher screen. It builds the desktop grid, item popups, hosted app widgets, the blurred
 * wallpaper, file-explorer fragments and the key files under app storage.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, DataChangeListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private boolean charging;
    /**
     * Static, so a reload request survives this activity being recreated; enableDisableBlur clears
     * it once the wallpaper is decoded.
     */
    public static boolean setWallpaper = true;
    public static boolean isAdRemoved;
    ArrayList<ModifiedWidget> modifiedWidgetsArrayList;
    private ImageView BatteryInfo;
    ArrayList<NotificationItem> notificationList;
    NotificationAdapter notificationAdapter;
    BroadcastReceiver br;
    private boolean keyPresent;
    WidgetsViewPagerAdapter widgetsViewPagerAdapter;
    ViewPager widgets_view_pager;
    private AppWidgetManager mAppWidgetManager;
    private AppWidgetHost mAppWidgetHost;
    Bitmap bmp;
    BroadcastReceiver appInstallUninstallBr;
    public WidgetIdsDAO widgetIdsDAO;
    private List<AppSectionInfo> appsSectionInfo;
    ArrayList<SectionItem2> appsSectionList;
    public LinearLayout fragment_layout;
    RelativeLayout grid_layout;
    public Button folder_opened;
    public DesktopView desktopView;
    FileExplorerFragment myFrag;
    public SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Call counter for the rate and ad prompts in checkAndShowAd, stored under "adCount".
     */
    public int count;
    public static String[] STORAGE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public String[] colors;
    AppSectionInfoDao appsSectionInfoDao;
    public ArrayList<DesktopItem> desktopItems, folderItems;
    private ServerState serversRunning;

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
        // Package broadcasts carry a "package:" data URI; without this scheme filter1 matches no
        // install or uninstall event.
        filter1.addDataScheme("package");
        try {
            registerReceiver(br, filter);
            registerReceiver(appInstallUninstallBr, filter1);
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    public void appsAndPlaySectionPopup(View view, final SectionItem2 item, final int pos, final String itemType) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.item_popup_layout, null, false);
        // 180dp in pixels for this screen, e.g. 360px at density 2.0.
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
        // A background drawable lets outside touches dismiss the window on older platform
        // versions.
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
        // In this popup the uninstall row acts as unpin, so its label is replaced.
        tvUninstall.setText("Unpin from Start");

        open.setOnClickListener(new SectionPopupOpenListener(this, item, popupWindow));

        uninstall.setOnClickListener(new SectionPopupUnpinListener(this, pos, itemType, popupWindow));

        remove.setOnClickListener(new SectionPopupRemoveListener(this, itemType, item, popupWindow));

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new GridLayoutDismissListener(this));
    }

    void arrangeDesktopItemsList() {
        desktopItems.clear();
        // First launch only: seed desktop items, folders and default widgets. The flag is written
        // only after all of them succeed, so a failure reruns the seeding on the next launch.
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
        // An empty string means no new-intent time was stored, so the theme is not reapplied.
        String time = sharedPreferences.getString("onNewIntentCallTime", "");
        if (time != null && !time.isEmpty()) {
            long diff = AppUtils.calculateTimeDifference(time, false);
            // Reapplies the theme only when the last onNewIntent was under 10 units of
            // AppUtils.calculateTimeDifference ago.
            if (diff < 10) {
                applyTheme();
            }
        }
        enableDisableBlur();
        desktopView.postDelayed(new DelayedTaskRunnable(this), 5000);
    }

    public void batteryInfo(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery on the charger counts as charging too.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        // Defaults to 0 when the broadcast has no level extra.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        TextView battery_level = findViewById(R.id.battery_percentage);
        battery_level.setText(String.valueOf(level) + "%");
        if (charging) {
            BatteryInfo.setImageResource(R.id.imageview1);
        } else {
            // Drop notifications posted by the system itself
            int notificationSize = notificationList.size();
            int new_j = 0;
            // Each outer pass removes at most one system notification, so up to notificationSize
            // of them can go.
            for (int i = 0; i < notificationSize; i++) {
                for (int j = new_j; j < notificationList.size(); j++) {
                    if (notificationList.get(j).pack.equals("android") ||
                            notificationList.get(j).pack.equals("com.android.systemui")) {
                        notificationList.remove(j);
                        // After remove(j) the next entry shifts into j, so the next search
                        // restarts at j and nothing is skipped.
                        new_j = j;
                        break;
                    }
                }
            }
            if (notificationAdapter != null) {
                notificationAdapter.notifyDataSetChanged();
            }
            changeNotiAndStartMenuIcon();
            AppUtils.levels(intent, BatteryInfo);
        }
    }

    public FileOutputStream buildPrivatekeyOutStream() throws FileNotFoundException {
        // MODE_PRIVATE keeps the key file readable by this app only; each call truncates an
        // existing file.
        return openFileOutput("pftpd-priv.pk8", Context.MODE_PRIVATE);
    }

    protected FileInputStream buildPublickeyInStream() throws FileNotFoundException {
        return openFileInput("pftpd-pub.bin");
    }

    public FileOutputStream buildPublickeyOutStream() throws FileNotFoundException {
        return openFileOutput("pftpd-pub.bin", Context.MODE_PRIVATE);
    }

    /**
     * Sets keyPresent from the stored public key file. Every exception is swallowed. A missing
     * file throws before keyPresent is set, so it keeps its previous value.
     */
    public void calcPubkeyFingerprints(){
        FileInputStream is = null;

        try {
            is = buildPublickeyInStream();
            int c = is.available();
            // An empty file counts as no key.
            if (c > 0) {
                SshKeyUtil sshKeyUtil = new SshKeyUtil();
                PublicKey pubkeyObj = sshKeyUtil.readPublicKey(is);
                byte[] byteStr = sshKeyUtil.encodeAsSsh((RSAPublicKey) pubkeyObj);
                String fingerprint = sshKeyUtil.fingerprint(byteStr, "MD5");
                fingerprint = sshKeyUtil.fingerprint(byteStr, "SHA-1");
                fingerprint = sshKeyUtil.fingerprint(byteStr, "SHA-256");
                // Set only after the key was read and SSH-encoded without error.
                this.keyPresent = true;
            } else {
                this.keyPresent = false;
                throw new Exception("key seems not to be present");
            }
        } catch( Exception t ){

        } finally {
            // Closed on every path, including the swallowed failures.
            if (is != null) {
                IoUtils.close(is);
            }
        }
    }

    public void changeAppPopup(View view, final String items, final String packageName, final String itemType,
                               boolean share_icon, final int pos) {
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
        // open.
        edit = popupView.findViewById(R.id.layoutOpen);
        remove = popupView.findViewById(R.id.layoutRemove);
        move = popupView.findViewById(R.id.layoutMove);
        resize = popupView.findViewById(R.id.layoutResize);
        open = popupView.findViewById(R.id.layoutUnInstall);
        share = popupView.findViewById(R.id.layoutShare);

        move.setVisibility(View.GONE);
        resize.setVisibility(View.GONE);
        remove.setVisibility(View.GONE);
        open.setVisibility(View.VISIBLE);
        if (share_icon) {
            share.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new ChangeAppPopupEditListener(this, items, packageName,
                pos, itemType, popupWindow));
        open.setOnClickListener(new ChangeAppPopupOpenListener(this, items, share_icon, popupWindow));
        share.setOnClickListener(new ChangeAppPopupShareListener(this, view, items, popupWindow));
        if(share_icon){
            // The share variant sits 60dp above the bottom edge instead of at the screen centre.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,
                    (int) AppUtils.convertDpToPixel(60, this));
        } else {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        popupWindow.setOnDismissListener(new ChangeAppPopupDismissListener(this));
    }

    @SuppressLint("RestrictedApi")
    public void changeFolderIconDialog(final DesktopItem item) {
        AlertDialog alert = new AlertDialog.Builder(new d_2(this, com.ralnerex.launcher.win10.themes.windows.launcher.R.style.AlertDialogTheme)).create();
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

    public void changeRecycleBinIcon() {
        List<AdsItem> items = AdsItem.getItemByLabel("Recycle Bin","Desktop");
        // The "Recycle Bin" entry's icon name follows the folder state. Only the first matching
        // item is updated; refreshAppGrid then redraws it.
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

    public void checkAndShowAd() {
        // The rating dialog path runs once: "isRated" is set right away and the counter resets.
        if (count >= 4 && !sharedPreferences.getBoolean("isRated", false) &&
                !PreferenceUtils.getRefreshGrid(this)) {
            AboutDialog aboutDialog = new AboutDialog(this, true);
            editor.putBoolean("isRated", true);
            editor.apply();
            count = 0;
        }
        if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            // With count starting at 0, six calls raise it to 6 and the seventh reloads ads,
            // sections and weather, then resets to 0.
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

    public boolean checkIfEmpty() {
        File[] files = new File("/sdcard/Recycle Bin").listFiles();
        // Without storage permission the bin is reported empty, so the empty icon is shown.
        if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
            return true;
        } else return files != null && files.length == 0;
    }

    protected void checkServicesRunning() {
        serversRunning = ServerManager.checkServicesRunning(this);
    }

    void complain(String message) {
        Log.e("InAppPurchase", "**** InAppPurchase Error: " + message);
        alert("Error: " + message);
    }

    public void configureWidget(Intent data) {
        Bundle extras = data.getExtras();
        if(extras != null){
            int appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if(mAppWidgetManager == null){
                // The widget manager is created on demand, because a result can arrive before it
                // exists.
                initAppWidget();
            }
            AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.
                    getAppWidgetInfo(appWidgetId);
            // A provider with a configure activity is launched first, under request code 17; one
            // without it is added directly.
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

    public View createWidget(int appWidgetId, LinearLayout widget) {
        AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.
                getAppWidgetInfo(appWidgetId);
        AppWidgetHostView view;
        // If the provider is gone, the container is returned without a child view.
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

    public GradientDrawable createWidgetBg(String color) {
        // An 8-digit ARGB value loses its own alpha, and "#4D" puts a fixed alpha in front:
        // "FF123456" becomes "#4D123456". A 6-digit value is used as is.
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

    public void deleteDirectoryAndFile(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles gives null for a plain file or a read error, so nothing at all is deleted
            // then.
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
            // The "Recycle Bin" folder itself stays; only its contents go. Each deleted path is
            // passed to AppUtils.scanFiles.
            if (!file.getName().equals("Recycle Bin")) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                AppUtils.scanFiles(this, file);
            }
        }
    }

    public void deleteWidget(int appWidgetId) {
        widgetIdsDAO.deleteItem(appWidgetId);
        createModifiedWidgetsArrayList();
        // After a deletion the adapter is built anew from the remaining widget ids.
        widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this,
                modifiedWidgetsArrayList, true);
        widgets_view_pager.setAdapter(widgetsViewPagerAdapter);
    }

    protected void displayServersState() {
        boolean atLeastOneServerRunning;
        checkServicesRunning();
        if(serversRunning != null){
            atLeastOneServerRunning = serversRunning.atLeastOneRunning();
        }
    }

    public void enableDisableBlur() {
        // -1 means no colour was picked, so the taskbar colour is used. Any other value must be a
        // valid index into colors.
        int pos = sharedPreferences.getInt("color_pos", -1);
        // Below API 19 the blurred wallpaper view is hidden and only the tint is applied.
        if (Build.VERSION.SDK_INT >= 19 && PreferenceUtils.getBlurEnabled(this)) {
            findViewById(R.id.subsampling_imageview).setVisibility(View.VISIBLE);
            if (pos != -1) {
                if (PreferenceUtils.getBlurEnabled(this)) {
                    // Opacity digits plus the 6-digit colour make an #AARRGGBB string.
                    setBlurRadius(Color.parseColor("#" + PreferenceUtils.getBlurOpacity(this) + colors[pos]));
                } else {
                    setBlurRadius(Color.parseColor("#DD" + colors[pos]));
                }

            } else {
                setBlurRadius(Color.parseColor(getTaskbarColor()));
            }
            if (setWallpaper || PreferenceUtils.getBlurEnabled(this)) {
                if (bmp != null) {
                    // The old bitmap is recycled before a new one is decoded, so two full
                    // wallpapers are never held at once.
                    bmp.recycle();
                    bmp = null;
                }
                Drawable wallpaperDrawable = AppUtils.getWallpaper(this);
                if (wallpaperDrawable != null) {
                    bmp = AppUtils.drawableToBmp(this, wallpaperDrawable, -1);
                    ((SubsamplingScaleImageView) findViewById(R.id.subsampling_imageview)).
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // The view is handed only a live bitmap; a failed decode leaves it unchanged.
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
                setBlurRadius(Color.parseColor(getTaskbarColor()));
            }
        }
    }

    public void fragmentTransaction(String items, String packageName) {
        LinearLayout layout = findViewById(R.id.fragment_container);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        myFrag = new FileExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", items);
        bundle.putString("path", packageName);
        myFrag.setArguments(bundle);
        // Replaces any open explorer fragment. The back stack entry lets back return to the grid.
        transaction.replace(layout.getId(), myFrag, "fragment");
        transaction.addToBackStack(null);
        // Allowing state loss avoids an exception when this runs after the activity state was
        // saved.
        transaction.commitAllowingStateLoss();
        grid_layout.setVisibility(View.GONE);
        fragment_layout.setVisibility(View.VISIBLE);
        folder_opened.setBackgroundResource(android.support.coreui.R.id.tag_unhandled_key_listeners);
    }

    @SuppressLint("RestrictedApi")
    public void genKeysAndShowProgressDiag(boolean overwrite){
        ProgressDialog dialog = new ProgressDialog(new d_2(this, com.ralnerex.launcher.win10.themes.windows.launcher.R.style.AlertDialogTheme));
        // Not cancelable, so the dialog cannot be dismissed during key generation.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.msg_create_key));
        KeyGenerationTask task = new KeyGenerationTask(this, dialog, overwrite);
        // The task starts before show(). A failing show() is caught, so generation still runs when
        // the window is gone.
        task.execute();
        try {
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<SectionItem2> getAppsSectionList(){
        if(appsSectionInfo != null){
            appsSectionInfo.clear();
        }
        // The same list instance is refilled and returned, so holders of it see the new contents.
        appsSectionList.clear();
        appsSectionInfo = appsSectionInfoDao.getAll();
        for(int i=0;i<appsSectionInfo.size();i++){
            appsSectionList.add(new SectionItem2(appsSectionInfo.get(i).name, appsSectionInfo.get(i).pkg,
                    appsSectionInfo.get(i).infoName, -1, "#26FFFFFF",
                    getString(R.string.add_folder)));
        }
        return appsSectionList;
    }
}
