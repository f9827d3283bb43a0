package com.welrovan.win10.activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetHost;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.appcompat.R;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.dalvodor.DesktopView;
import com.easy.permissions.AppSettingsDialog;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.ServersStateEvent;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.dialog.ErrorDialog;
import com.welrovan.win10.dialog.LockFileDialog;
import com.welrovan.win10.dialog.UsernameDialog;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.ContactInfo;
import com.welrovan.win10.observer.ContactsObserver;
import com.welrovan.win10.prefs.PrefsLoader;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.SettingsContentObserver;
import com.welrovan.win10.util.callback.Listeners;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher home activity. It handles item clicks, runtime permissions through EasyPermissions
 * request codes, in-app purchase callbacks and the recent-apps and folder popups.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, com.welrovan.win10.util.callback.Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static String[] CAMERA_PERMISSION = {"android.permission.CAMERA"};
    private static String[] LOCATION_PERMISSION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static String[] READ_CONTACTS_PERMISSION = {"android.permission.READ_CONTACTS"};
    public static String[] STORAGE_PERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static boolean isAdRemoved = false;

    Listeners mBroadcastReceiver;

    com.welrovan.win10.util.callback.InAppBillingHelper mHelper;
    com.welrovan.win10.util.callback.InAppBillingHelper.QueryInventoryFinishedListener mGotInventoryListener;
    com.welrovan.win10.util.callback.InAppBillingHelper.PurchaseFinishedListener mPurchaseFinishedListener;

    BroadcastReceiver br;
    RelativeLayout grid_layout;
    public int count;

    FileExplorerFragment myFrag;
    public Button folder_opened;
    public BroadcastReceiver networkStateReceiver;
    SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
    SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    SettingsContentObserver mSettingsContentObserver;
    com.welrovan.win10.adapter.ContactListAdapter contactListAdapter;
    public ArrayList<ContactInfo> contactList;
    List<RecentAppInfo> recentAppInfo;
    com.welrovan.win10.dao.RecentAppDao recentAppPackageDAO;
    private AppWidgetHost mAppWidgetHost;
    public ProgressDialog keysProgressDialog;


    com.welrovan.win10.model.AppLaunchInfo attributes;
    public weather.widget.MusicWidget mMusicWidget;

    public DesktopView desktopView;
    BroadcastReceiver appInstallUninstallBr;
    private BroadcastReceiver onNotice;

    /**
     * Each unregister sits in its own try so a receiver that was never registered cannot stop the
     * cleanup that follows.
     */
    @Override
    public void onDestroy() {
        try {
            // Usually already removed in onPause, so this normally throws and is ignored.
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
     * Sticky, so the last ServersStateEvent posted before registering is delivered too, always on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ServersStateEvent event) {
        displayServersState();
    }

    public void onItemClickListener(AppLaunchInfo attributes, String filePath) {
        //adding to recent apps when click listener item is received
        if (attributes.name.equals("User") || attributes.name.equals("This PC") || attributes.name.equals("Recycle Bin") || attributes.name.equals("Network")) {
            // These four entries open file-manager views and need storage access. The request uses
            // code 37, and the item is kept in this.attributes so that case 37 in
            // onPermissionsGranted can finish the launch.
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
        // Non-app items with no time open inside the launcher. Everything else is started as an
        // external activity.
        if (!attributes.isApp && attributes.time == null) {
            if (attributes.name.equals("Theme")) {
                startActivityForResult(new Intent(this, ActivityThemes.class).putExtra("isThemeActivity", true), 20);
                overridePendingTransition(2130771986, 2130771987);
            } else if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                // showUsernameDialog defaults to true, so the username prompt comes before the
                // first open. The launch then continues through ItemLaunchCallback.
                if (this.sharedPreferences.getBoolean("showUsernameDialog", true)) {
                    new UsernameDialog(this, this.sharedPreferences, this.editor, new ItemLaunchCallback(this, attributes)).showDialog();
                } else if (PreferenceUtils.getLockFileManager(this)) {
                    new LockFileDialog(MainActivity.this, attributes, sharedPreferences).showDialog();

                } else {
                    fragmentTransaction(attributes.name, attributes.pkg);
                }
            }
            // Runs even when storage permission is missing and nothing was opened.
            checkAndShowAd();
        } else {
            try {
                // These names launch an explicit component only when infoName is non-empty.
                // Otherwise they fall through to the package launch intent.
                if ((attributes.name.equals("Contacts") || attributes.name.equals("Dialler") || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google")) && attributes.infoName != null && !attributes.infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(attributes.pkg, attributes.infoName));
                    startActivity(intent);
                } else {
                    // A package with no launch intent, or any failure to start it, lands in the
                    // catch and shows ErrorDialog.
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(attributes.pkg)));
                    List<weather.data.AdsItem> result = weather.data.AdsItem.getItemByPkg(attributes.name, attributes.pkg, "Desktop");
                    // The badge count is reset, saved and the grid redrawn only when the first
                    // matching "Desktop" item has a count above zero.
                    if ((result.size() > 0)&&(result.get(0).noti_count>0)) {
                        result.get(0).noti_count = 0;
                        result.get(0).save();
                        desktopView.refreshAppGrid();
                    }
                }
            } catch (Exception e) {
                new ErrorDialog(this, attributes.pkg, 2131231136, filePath, true).showDialog();
            }
            // adCount goes up for every external launch attempt, including failed ones. apply()
            // writes it asynchronously.
            this.count++;
            this.editor.putInt("adCount", this.count);
            this.editor.apply();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDesiredNotificationActivity();
        String onNewIntentCallTime = this.sharedPreferences.getString("onNewIntentCallTime", "");
        // A missing or empty stored time skips the theme re-apply. So does a difference of 10 or
        // more as computed by calculateTimeDifference.
        if (onNewIntentCallTime != null && !onNewIntentCallTime.isEmpty() && AppUtils.calculateTimeDifference(onNewIntentCallTime, false) < 10) {
            applyTheme();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. IllegalArgumentException is thrown when the
        // receiver is not registered, and it is swallowed.
        try {
            unregisterReceiver(this.networkStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // After "don't ask again" the system no longer shows a prompt, so the only route left is
        // the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setThemeResId(2131689474).build().show();
        } else {
            Toast.makeText(this, "Required permission is not granted.!", 1).show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        switch (i) {
            case 28:
                if (AppUtils.hasPermissions(this, CAMERA_PERMISSION)) {
                    if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                        // Camera alone is not enough to capture. Storage is requested next under
                        // code 40, and case 40 calls captureImage.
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
                    // A new ContactsObserver is registered on every grant for this code. The list
                    // is emptied first and then refilled by refreshContactsAdapter.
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
                switch (i) {
                    case 37:
                        if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                            // Creates "Recycle Bin" and "Documents" under /sdcard if they don't
                            // exist yet.
                            if (!AppUtils.getRecyceBin().exists()) {
                                AppUtils.mkDir(this, "/sdcard", "Recycle Bin");
                            }
                            if (!AppUtils.getDocumentsFolder().exists()) {
                                AppUtils.mkDir(this, "/sdcard", "Documents");
                            }
                            if (this.mMusicWidget != null) {
                                this.mMusicWidget.prepareWidget();
                            }
                            // Resumes the launch kept by onItemClickListener. this.attributes is
                            // cleared only on the direct fragment path; the dialog branches leave
                            // it set.
                            if (this.attributes != null) {
                                if (this.sharedPreferences.getBoolean("showUsernameDialog", true)) {
                                    new UsernameDialog(this, this.sharedPreferences, this.editor, new StoragePermissionCallback(this)).showDialog();
                                } else if (PreferenceUtils.getLockFileManager(this)) {
                                    new LockFileDialog(this, this.attributes, this.sharedPreferences).showDialog();
                                } else {
                                    AppLaunchInfo attributes = this.attributes;
                                    fragmentTransaction(attributes.name, attributes.pkg);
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
                        // Unlike 37, this branch does not check storage permission again before
                        // opening.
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
    public void onRationaleDenied(int i) {
        // Only refreshes weather if location is already granted. The request code is ignored.
        if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
            refreshWeather(true);
        }
    }

    public void onRemoveAdButtonClicked(String productId) {
        Log.d("InAppPurchase", "Buy gas button clicked.");
        // isAdRemoved is static, so every instance shares it.
        if (isAdRemoved) {
            complain(getString(2131623983));
            return;
        }
        setWaitScreen(true);
        try {
            // The product id is always "no_ads" with request code 10001, whatever productId was
            // passed in.
            this.mHelper.launchPurchaseFlow(this, "no_ads", 10001, this.mPurchaseFinishedListener, "");
            // The wait screen is cleared on every path, including right after a successful launch.
            setWaitScreen(false);
        } catch (com.welrovan.win10.util.callback.InAppBillingHelper.AsyncInProgressException ex) {
            complain("Error launching purchase flow. Another async operation in progress.");
            setWaitScreen(false);
        } catch (Exception e) {
            complain("Error launching purchase flow.Please restart launcher and try again ");
            setWaitScreen(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted,
        // onPermissionsDenied or the rationale callbacks.
        EasyPermissions.onRequestPermissionsResult(i, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ComputerController.showOnResume(this, "FULL_ON_RESUME", "view_hide");
        appInstallReceiver();
        // ResumeRunnable runs 200 ms later on grid_layout's handler, not during onResume itself.
        grid_layout.postDelayed(new ResumeRunnable(this), 200);

        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkStateReceiver, intentFilter);

            // Below KITKAT onNotice is never registered. The unregister in onDestroy is wrapped in
            // try for that case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, new IntentFilter("Msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Prefs are loaded before super.onStart and therefore before onResume runs.
        loadPrefs();
        super.onStart();
    }

    public void openLauncherSettings() {
        startActivityForResult(new Intent(this, ActivityLauncherSettings.class), 13);
        overridePendingTransition(2130771984, 2130771985);
    }

    @Override
    public void receivedBroadcast() {
        Log.d("InAppPurchase", "Received broadcast notification. Querying inventory.");
        try {
            this.mHelper.queryInventoryAsync(this.mGotInventoryListener);
        } catch (com.welrovan.win10.util.callback.InAppBillingHelper.AsyncInProgressException ex) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    public void removeAllRecentAppPopup(final View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(2131492936, null, false);
        // Unit 1 is dip, so 180 dp becomes 360 px at density 2.0. Height -2 is WRAP_CONTENT, and
        // the window takes focus.
        int popupWidth = (int) TypedValue.applyDimension(1, 180.0f, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, -2, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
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
        // Only the rows for layout5 and layout6 stay visible among the ones toggled here.
        relativeLayout5.setVisibility(View.VISIBLE);
        relativeLayout6.setVisibility(View.VISIBLE);
        relativeLayout7.setVisibility(View.GONE);
        ((TextView) popupView.findViewById(2131296783)).setText(getString(2131624051));
        ((TextView) popupView.findViewById(2131296783)).setCompoundDrawablesWithIntrinsicBounds(R.id.radio, 0, 0, 0);
        relativeLayout.setOnClickListener(new RecentAppDialogClickListener(this, popupWindow));
        relativeLayout6.setOnClickListener(new ClearRecentAppsClickListener(this, popupWindow));
        relativeLayout5.setOnClickListener(new DisableRecentAppsClickListener(this,popupWindow));
        // Anchored to the bottom of the window, 60 dp up, for example 120 px at density 2.0.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, (int) AppUtils.convertDpToPixel(60.0f, this));
        popupWindow.setOnDismissListener(new SetFlagsDismissListener(this));
    }

    /**
     * Uses the same popup layout as removeAllRecentAppPopup, with only layout6 shown among the
     * toggled rows and the title changed to "Remove App".
     */
    public void removeFolderAppPopup(final View view, final com.welrovan.win10.model.AppLaunchInfo attributes, final AlertDialog openedFolderBuilder) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(2131492936, null, false);
        int popupWidth = (int) TypedValue.applyDimension(1, 180.0f, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, -2, true);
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

    public void removeFragment() {
        if (this.myFrag != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this.myFrag);
            // Allows state loss, so calling this after onSaveInstanceState does not throw; the
            // removal may not survive a restore. myFrag is not cleared.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Scans all of recentAppInfo, so the last file-manager entry ("User", "This PC", "Recycle
     * Bin", "Network") wins. Only that one is deleted, and it is deleted by its stored position,
     * not its list index.
     */
    public void removeFragmentFromRecentApps() {
        int i = -1;
        for (int i2 = 0; i2 < this.recentAppInfo.size(); i2++) {
            if (this.recentAppInfo.get(i2).name.equals("User") || this.recentAppInfo.get(i2).name.equals("This PC") || this.recentAppInfo.get(i2).name.equals("Recycle Bin") || this.recentAppInfo.get(i2).name.equals("Network")) {
                i = this.recentAppInfo.get(i2).position;
            }
        }
        if (i != -1) {
            // -1 means no such entry was found, so nothing is deleted.
            this.recentAppPackageDAO.deleteItem(i);
        }
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            // Thumbnails are redrawn only when recent apps are enabled.
            displayRecentAppsThumbs();
        }
    }

}
