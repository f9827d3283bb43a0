package com.welrovan.win10.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.RecentAppDao;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.model.SectionItem;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.callback.Listeners;
import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, SurfaceHolder.Callback, Listeners.DataChangeListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static boolean setWallpaper = true;
    Camera.Parameters params;
    public LinearLayout fragment_layout;
    public Button folder_opened;
    private boolean isShowCallBtn;
    public boolean isMarginAdded;
    RelativeLayout rl_recent_thumbs;
    public RelativeLayout bottom_layer;
    Camera cam;
    public LinearLayout hidden_start_menu_text;
    public SharedPreferences.Editor editor;
    ImageButton msgs, chrome, call;
    SharedPreferences sharedPreferences;
    TelephonyManager mTelephonyManager;

    Boolean isFlashOn;
    public String[] colors;
    private TextView tv_flash;
    SurfaceHolder mHolder;
    List<RecentAppInfo> recentAppInfo;
    RecentAppDao recentAppPackageDAO;
    public DesktopView desktopView;
    NotificationItem tempNoti;
    ArrayList<DesktopItem> desktopApps;

    /**
     * taskbar_height is stored as a dp string (default "50"); a non-numeric value throws
     * NumberFormatException. Width -1 is MATCH_PARENT.
     */
    final void setTaskbarHeight() {
        bottom_layer.getLayoutParams().height = (int) AppUtils
                .convertDpToPixel(Float.parseFloat(sharedPreferences.getString("taskbar_height", "50")), this);
        bottom_layer.getLayoutParams().width = -1;
        bottom_layer.setPadding(0, 0, 0, 0);
    }

    /**
     * Order matters: the four system names are checked before the non-app case. An app name with
     * no match leaves the image unchanged.
     */
    private void setThumbIcon(RecentAppInfo recentAppInfo, ImageView imageView) {
        if (recentAppInfo.name.equals("This PC")) {
            imageView.setImageResource(R.id.showHome);
        } else if (recentAppInfo.name.equals("Recycle Bin")) {
            imageView.setImageResource(R.id.showHome);
        } else if (recentAppInfo.name.equals("User")) {
            imageView.setImageResource(R.id.showHome);
        } else if (recentAppInfo.name.equals("Network")) {
            imageView.setImageResource(R.id.showHome);
        } else if (!recentAppInfo.isApp) {
            imageView.setImageResource(com.facebook.shimmer.R.id.radial);
        } else if (recentAppInfo.name.equals("WhatsApp")) {
            imageView.setImageResource(2131231162);
        } else if (recentAppInfo.name.equals("YouTube")) {
            imageView.setImageResource(2131231183);
        } else if (recentAppInfo.name.equals("Google")) {
            imageView.setImageResource(android.support.v4.R.id.time);
        }
    }

    /**
     * Loading runs on a new thread so the UI thread is not blocked.
     */
    private void setWallpaper(int i) {
        new Thread(new WallpaperLoadRunnable(this, i)).start();
    }


    /**
     * Only expands; an already expanded view is left as is.
     */
    private void showContacts() {
        if (!((ExpandableLayout) findViewById(R.id.animatedView)).isExpanded()) {
            ((ExpandableLayout) findViewById(R.id.animatedView)).toggle();
        }
    }


    private void showHideCortanaBtn() {
        if (PreferenceUtils.getCortanaEnabled(this)) {
            findViewById(R.id.voiceBtn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.voiceBtn).setVisibility(View.GONE);
        }
    }


    /**
     * When recent apps are shown, the open-folder button is hidden.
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
     * Toggles the start menu text; hiding it also clears the menu background to transparent.
     */
    final void showHideStartMenuText() {
        if (hidden_start_menu_text.getVisibility() == View.GONE) {
            // The alpha prefix is two hex digits, so colors entries must be six hex digits: "#DD"
            // + "0078D7" gives "#DD0078D7". The blur opacity must also be two hex digits, or
            // parseColor throws.
            String tempAlpha = "#DD";
            if (android.os.Build.VERSION.SDK_INT >= 19 && PreferenceUtils.getBlurEnabled(this)) {
                tempAlpha = "#" + PreferenceUtils.getBlurOpacity(this);
            }
            // A custom start menu color takes precedence over the palette index.
            if (!sharedPreferences.getString("startmenu_color", "").isEmpty()) {
                findViewById(R.id.hidden_start_menu)
                        .setBackgroundColor(Color.parseColor(getTaskbarColor()));
            } else if (sharedPreferences.getInt("color_pos", -1) != -1) {
                findViewById(R.id.hidden_start_menu).setBackgroundColor(Color.parseColor(
                        tempAlpha + this.colors[sharedPreferences.getInt("color_pos", 0)]));
            } else {
                findViewById(R.id.hidden_start_menu)
                        .setBackgroundColor(Color.parseColor(getTaskbarColor()));
            }
            hidden_start_menu_text.setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.hidden_start_menu).setBackgroundColor(0);
        hidden_start_menu_text.setVisibility(View.GONE);
    }

    /**
     * The call button is only touched when it is enabled for this device; hiding all icons hides
     * it regardless.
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

    final void showSearchResults(Context context, String str) {
        // The query is percent-encoded so characters like '&' or '#' stay part of it
        String url = "http://google.com/complete/search?client=chrome&q=" + Uri.encode(str);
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
            for (int i = 0; i < 36; i++) {
                for (int k = 0; k < items.size(); k++) {
                    if (items.get(k) != null && items.get(k).label != null && items.get(k).label.length() > 0) {
                        if (i < 10) {
                            if ((byte) items.get(k).label.charAt(0) == symbolCode) {
                                if (!numbersBlank) {
                                    arrayList.add(new SectionItem('#'));
                                    numbersBlank = true;
                                }
                                // isSorted is set here but never cleared, so an item passed to an
                                // earlier call stays out of the '&' section.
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
                // After the '9' pass, the code jumps straight to 65 ('A'), skipping the
                // punctuation between '9' and 'A'.
                if (i == 9) {
                    symbolCode = (byte) 65;
                } else {
                    symbolCode = (byte) (symbolCode + 1);
                }
                // From pass 9 on, the header flag resets each pass, so every letter gets its own
                // header while digits share one.
                if (i > 8) {
                    alphabetBlank = false;
                }
            }
            boolean symbolBlank = false;
            // Null items are dropped; items with an empty or null label are never marked sorted,
            // so they land under '&'.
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
            // Unmatched symbols come first, then digits, then letters.
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.addAll(items);
        }
        return arrayList2;
    }

    /**
     * isFlashOn must be non-null before the first call, since it is unboxed here. Every failure
     * path resets the flag and button color, so the next tap starts from "off".
     */
    private void turnFlashOnOff() {
        if (!isFlashOn) {
            acquireCamera(mHolder);

            try {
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
            if (cam != null) {
                try {

                    params = cam.getParameters();
                    // Preview and picture sizes are reduced to the smallest available before the
                    // torch is switched off.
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
                    // The camera is released once the torch is off, so it is not held while idle.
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
        // A SIM state of 1 is SIM_STATE_ABSENT; without a SIM, data is shown as off.
        if (mTelephonyManager != null && mTelephonyManager.getSimState() != 1 && AppUtils.isDataOn(this)) {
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


    final void updateDesktopAppIcons(boolean isNotSwipeForRefreshGesturePerformed, NotificationItem notificationItem) {

        // The desktop list is reloaded on the first call, or when more than 8 whole seconds
        // separate this notification from the previous one. The conversion truncates, so 8999 ms
        // gives 8 and does not reload. notificationItem must be non-null once tempNoti is set.
        if (tempNoti == null) {
            desktopApps.clear();
            desktopApps.addAll(ItemRepository.getData("Desktop", "ASC"));
        } else {
            long diff = java.util.concurrent.TimeUnit.MILLISECONDS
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


                // Only the first matching app whose count is still 0 is updated. A match with a
                // nonzero count does not stop the loop.
                if (desktopApps.get(i).pkg != null && desktopApps.get(i).pkg.equals(notificationItem.pack)) {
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

                            if (!desktopApps.get(i).useTheme) {
                                a.b.k.d.e_2.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                        .generate(new AppIconPaletteListener(this, desktopAppsByPkg));
                            } else if (desktopApps.get(i).themeResIdName == null || desktopApps.get(i).themePackage == null || desktopApps.get(i).themePackage.equals("")) {
                                a.b.k.d.e_2.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                        .generate(new NoThemePaletteListener(this, desktopAppsByPkg));
                            } else {
                                try {
                                    Bitmap bitmapFromPkg;

                                    // The drawable id is looked up by name in this launcher's own
                                    // resources, then used to fetch the bitmap from the theme
                                    // package.
                                    int identifier = this.getPackageManager()
                                            .getResourcesForApplication(AppUtils.getPkgName(this))
                                            .getIdentifier(desktopApps.get(i).themeResIdName, "drawable",
                                                    AppUtils.getPkgName(this));

                                    bitmapFromPkg = ItemRepository.getBitmapFromPKG(this, desktopApps.get(i).themePackage, identifier);

                                    Bitmap findShortcutInItemRepository = ItemRepository
                                            .drawableToBitmap(this, bitmapFromPkg, true);

                                    a.b.k.d.e_2.from(findShortcutInItemRepository)
                                            .generate(new ThemeIconPaletteListener(this, desktopAppsByPkg));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    a.b.k.d.e_2.from(AppUtils.getAppsBitmap(this, desktopApps.get(i)))
                                            .generate(new ThemeErrorPaletteListener(this, desktopAppsByPkg));
                                }
                            }

                        }
                        break;
                    }
                }
            }
            // Only updated when the gesture flag is true, so the 8-second window is measured from
            // the last counted notification.
            tempNoti = notificationItem;
        }
    }

    /**
     * Adds 15 dp top and right margins only while isMarginAdded is false, otherwise clears them.
     * The flag itself is not changed here.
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
     * Keeps one row per name, ordered by position. The launched entry is always written at
     * maxPosition + 1, so it becomes the newest. An empty list gives position 1.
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
        // "User", "This PC", "Recycle Bin" and "Network" share one slot: opening any of them
        // replaces whichever of the four is already stored.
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
        if (appAdded == 0) {
            recentAppPackageDAO.save(appInfo.name, appInfo.pkg, appInfo.infoName, appInfo.isApp, maxPosition + 1);
        } else {
            // The old row is deleted by position before the re-save, so the entry moves to the end
            // instead of being duplicated.
            recentAppPackageDAO.deleteItem(appPresentAtPostion);
            recentAppPackageDAO.save(appInfo.name, appInfo.pkg, appInfo.infoName, appInfo.isApp, maxPosition + 1);
        }
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            displayRecentAppsThumbs();
        }
    }

    public void addShortcut(DesktopItem item) {
        boolean isShortcut = true;
        // Ad icons skip the duplicate-label check and go straight to the repository.
        if (item.type.equals("AppAdIcon")) {
            ItemRepository.addUpdateAdItem(item, "Desktop");
            loadAdImage(item.url);
            return;
        }
        // Labels must be unique on the desktop; a second item with the same label is rejected.
        if (AdsItem.getItemByLabel(item.label, "Desktop").size() > 0) {
            Toast.makeText(this, 2131623938, Toast.LENGTH_SHORT).show();
            return;
        }
        // System shortcuts record their presence in preferences and suppress the "added" toast.
        // commit() writes synchronously so the flag is stored before the item is placed.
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
        if (ItemRepository.addItems(arrayList, "Desktop")) {
            // The new item is copied into the first free "AppEmpty" cell only.
            for (int i = 0; i < desktopView.mViews.size(); i++) {
                if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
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
     * Orientation 1 is portrait. Both the portrait and landscape positions are stored, each 200 dp
     * in from the right edge of that orientation's width. Example: 1080x1920 px at density 3 in
     * portrait gives xP = 480, xL = 1320. With skipPlacement set, a blank item is saved.
     */
    public void addWidgetViews(int yOffsetDp, int widgetId, boolean skipPlacement) {
        ArrayList arrayList = new ArrayList();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        DesktopItem desktopItem = new DesktopItem();
        int orientation = getResources().getConfiguration().orientation;
        if (!skipPlacement) {
            if (orientation == 1) {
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
        ItemRepository.saveWidgets(arrayList);
    }


    @SuppressLint("RestrictedApi")
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(new a.b.k.f.d_2(this, 2131689474));
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("InAppPurchase", "Showing alert dialog: " + message);
        // A dialog is not shown on a finishing activity, and a failure to show it is only logged.
        if (!isFinishing()) {
            try {
                bld.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

}
