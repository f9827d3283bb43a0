package com.welrovan.win10.activity;
import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.R;
import com.welrovan.win10.adapter.ContactListAdapter;
import com.welrovan.win10.adapter.SectionedAppListAdapter;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.dao.RecentAppDao;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.dao.TaskBarItem;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.WidgetIdEntry;
import com.welrovan.win10.dao.WidgetIdsDAO;
import com.welrovan.win10.dialog.LockFileDialog;
import com.welrovan.win10.observer.ContactsObserver;
import com.welrovan.win10.icons.ListAppIconRequestHandler;
import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.ContactInfo;
import com.welrovan.win10.model.ModifiedWidget;
import com.welrovan.win10.model.NotificationItem;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.Callback;
import com.welrovan.win10.util.PreferenceUtils;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MainActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Callback.Listeners.DataChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    public ArrayList<AppItem> apps;
    public String[] colors;
    public Button folder_opened;
    public LinearLayout hidden_start_menu_text;
    public List<ThemeInfo> themeInfo;
    public WidgetIdsDAO widgetIdsDAO;
    public ArrayList<ContactInfo> contactList;
    ImageButton start;
    ImageButton chrome;
    ImageButton call;
    ImageButton msgs;
    RecentAppDao recentAppPackageDAO;
    SectionedAppListAdapter sectionedAppListAdapter;
    ImageView iv_action_center;
    ImageView iv_recent_thumb_one;
    ImageView iv_recent_thumb_two;
    ImageView iv_recent_thumb_three;
    ImageView iv_recent_thumb_four;
    ArrayList<NotificationItem> notificationList;
    ArrayList<ModifiedWidget> modifiedWidgetsArrayList;
    RelativeLayout rl_recent_thumbs;
    List<RecentAppInfo> recentAppInfo;
    ContactListAdapter contactListAdapter;
    ArrayList<AppListEntry> appList;
    SharedPreferences sharedPreferences;
    List<WidgetIdEntry> widgetIdsList;
    private static String[] READ_CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    private AppWidgetManager mAppWidgetManager;
    private Picasso mPicasso;
    private Picasso.Builder builder;
    private TextView tv_brightness;
    int brightness;
    private List<TaskBarItem> taskBar_list;
    public RelativeLayout bottom_layer;

    /* ===================================================================
     * changeNotiAndStartMenuIcon
     * ---------------------------------------------------------------- */
    final void changeNotiAndStartMenuIcon() {
        Drawable drawable = null;
        Drawable drawable2 = null;
        PackageManager pm = getPackageManager();
        Resources res = null;
        // The themed branch runs only when a theme package is set and its item list is non-empty;
        // otherwise the default notification icon is applied.
        if (AppUtils.getPkgName(MainActivity.this) != null && themeInfo != null && themeInfo.size() > 0) {
            try {
                res = pm.getResourcesForApplication(AppUtils.getPkgName(MainActivity.this));
                if (res != null) {
                    for (int i = 0; i < themeInfo.size(); i++) {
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
                            // Only the entry that fits the current state is applied: the plain
                            // icon while there are no notifications, the "new" icon while there
                            // are some. If the theme has neither matching entry, the action-center
                            // icon is not touched here.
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
                // The selector is built only when the theme supplies both the selected and normal
                // start icons; with just one of them the start button keeps its current image.
                if (drawable != null && drawable2 != null) {
                    createStartMenuButtonSelector(AppUtils.drawableToBitmap(MainActivity.this, drawable, false), AppUtils.drawableToBitmap(MainActivity.this, drawable2, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // No theme applied: fall back to the default notification icons
        checkIfNotiPresent(null);
    }

    /* ===================================================================
     * changeTaskBarAndStartMenuColor
     * ---------------------------------------------------------------- */
    final void changeTaskBarAndStartMenuColor(int apply_effect, int new_color, Drawable bitmapDrawable) {
        // A background image takes priority; transparency is applied only when there is none.
        if (bitmapDrawable != null) {
            bottom_layer.setBackground(bitmapDrawable);
        } else {
            setTaskBarTransparency(apply_effect);
        }
        hidden_start_menu_text.setBackgroundColor(new_color);
        ((ExpandableLayout) findViewById(R.id.people_layout)).setBackgroundColor(new_color);
        ((ExpandableLayout) findViewById(R.id.el_start_menu)).setBackgroundColor(new_color);
        // -1 means no preset colour was chosen. Otherwise the value indexes colors and must lie
        // inside that array.
        int color_pos = sharedPreferences.getInt("color_pos", -1);
        if (color_pos != -1) {
            setWidgetBg(createWidgetBg(colors[color_pos]));
        } else {
            // The saved colour keeps its leading '#', which substring(1) drops before it goes to
            // createWidgetBg. For the default "#000206" this passes "000206".
            String color = sharedPreferences.getString("taskbar_color", "#000206");
            setWidgetBg(createWidgetBg(color.substring(1)));
        }
        setBlurRadius(new_color);
    }


    /* ===================================================================
     * changeTaskBarIcons
     * ---------------------------------------------------------------- */
    private void changeTaskBarIcons() {
        // isTaskBarItemExist returns -1 when the slot has no user choice, and the slot then falls
        // back to a default key with an empty info name.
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

    /* ===================================================================
     * checkAndHideCallBtn
     * ---------------------------------------------------------------- */
    private boolean checkAndHideCallBtn() {
        // The call button and people entry are hidden only when telephony is disabled and the
        // phone type is NONE. Returns false only in that case.
        if (getSystemService(Context.TELEPHONY_SERVICE) != null) {
            if (!AppUtils.isTelephonyEnabled(this)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    call.setVisibility(View.GONE);
                    findViewById(R.id.people).setVisibility(View.GONE);
                    return false;
                }
            }
        }
        return true;
    }

    /* ===================================================================
     * checkIfNotiPresent
     * ---------------------------------------------------------------- */
    private void checkIfNotiPresent(Drawable d) {
        if (notificationList.size() > 0) {
            // A null drawable falls back to the bundled icon for the current state.
            if (d != null) {
                iv_action_center.setImageDrawable(d);
            } else {
                iv_action_center.setImageResource(R.drawable.noti_new_100x100);
            }
            findViewById(R.id.iv_noti_dot).setVisibility(View.GONE);
        } else {
            if (d != null) {
                iv_action_center.setImageDrawable(d);
            } else {
                iv_action_center.setImageResource(R.drawable.noti_without_100x100);
            }
            findViewById(R.id.iv_noti_dot).setVisibility(View.VISIBLE);
        }
    }

    /* ===================================================================
     * createModifiedWidgetsArrayList
     * ---------------------------------------------------------------- */
    final void createModifiedWidgetsArrayList() {
        modifiedWidgetsArrayList.clear();
        if (widgetIdsList != null) {
            widgetIdsList.clear();
        }
        widgetIdsList = widgetIdsDAO.getAll();
        // Only the first six stored widgets are kept (indexes 0 to 5), so there are at most three
        // pairs. Later rows are deleted from storage, not from this list.
        if (widgetIdsList.size() > 6) {
            for (int i = 0; i < widgetIdsList.size(); i++) {
                if (i > 5) {
                    WidgetIdEntry widgetIdEntry = widgetIdsList.get(i);
                    widgetIdEntry.delete();
                }
            }
        }
        // The two manufacturer passes delete rows straight through the DAO while the in-memory
        // list keeps its old entries, which is why the list is fetched again after them.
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
        // Fetch again so the pairing below sees only what survived the deletions above; the list
        // read earlier still holds the removed rows.
        widgetIdsList.clear();
        widgetIdsList = widgetIdsDAO.getAll();
        // Pair the widgets two by two; an odd last widget gets -1 as its partner
        for (int i = 0; i < widgetIdsList.size(); i++) {
            int widgetId1 = widgetIdsList.get(i).id;
            int widgetId2;
            if ((i + 1) < widgetIdsList.size()) {
                widgetId2 = widgetIdsList.get(i + 1).id;
                i++;
            } else {
                widgetId2 = -1;
            }
            modifiedWidgetsArrayList.add(new ModifiedWidget(widgetId1, widgetId2));
        }
    }

    /* ===================================================================
     * createStartMenuButtonSelector
     * ---------------------------------------------------------------- */
    private void createStartMenuButtonSelector(Drawable pressed_icon, Drawable normal_icon) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first state that matches, and the empty
        // state set matches everything, so the pressed state must be added before it.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed_icon);
        stateListDrawable.addState(new int[]{}, normal_icon);
        start.setImageDrawable(stateListDrawable);
        int left = (int) AppUtils.convertDpToPixel(5.0F, this);
        int right = (int) AppUtils.convertDpToPixel(5.0F, this);
        start.setPadding(left, 0, right, 0);
    }

    /* ===================================================================
     * displayBrightness
     * ---------------------------------------------------------------- */
    private void displayBrightness() {
        // Brightness uses the 0 to 255 scale, split into five bands shown as a percentage. For
        // example, 100 falls in 67 to 129 and shows "50%". A value outside 0 to 255 leaves the
        // text unchanged.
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

    /* ===================================================================
     * displayRecentAppsThumbs
     * ---------------------------------------------------------------- */
    private void displayRecentAppsThumbs() {
        // Clear all four thumbs first so a shorter list does not leave icons from the last call.
        iv_recent_thumb_one.setImageResource(0);
        iv_recent_thumb_two.setImageResource(0);
        iv_recent_thumb_three.setImageResource(0);
        iv_recent_thumb_four.setImageResource(0);
        // The list is cleared and refilled in place rather than replaced, so it stays the same
        // object that was handed to the request handler when the builder was first made.
        if (recentAppInfo.size() > 0) {
            recentAppInfo.clear();
        }
        if (recentAppPackageDAO == null) {
            recentAppPackageDAO = new RecentAppDao();
        }
        recentAppInfo.addAll(recentAppPackageDAO.getAll());
        if ((recentAppInfo.size() > 0) && PreferenceUtils.getRecentAppsEnabled(MainActivity.this)) {
            // The builder and Picasso instance are created once and reused on later calls.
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
            // Only the first four entries have a thumb; later ones are skipped. Entries that are
            // apps with an info name load through Picasso by a URI keyed on name plus package; the
            // rest use setThumbIcon.
            for (int i = 0; i < recentAppInfo.size(); i++) {
                if (i == 0) {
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
        // When more than six entries are stored, the last one is dropped and the table is
        // rewritten from the list.
        if (recentAppInfo.size() > 6) {
            recentAppInfo.remove(recentAppInfo.size() - 1);
            recentAppPackageDAO.deleteAll();
            recentAppPackageDAO.bulkInsert(recentAppInfo);
        }
    }

    /* ===================================================================
     * fileExplorerClick
     * ---------------------------------------------------------------- */
    final void fileExplorerClick() {
        checkAndShowAd();
        hideMenu();
        // With the file-manager lock on, the lock dialog is shown instead of opening the explorer
        // directly.
        if (PreferenceUtils.getLockFileManager(this)) {
            LockFileDialog lockFileDialog = new LockFileDialog(MainActivity.this, null, sharedPreferences);
            lockFileDialog.showDialog();
        } else {
            fragmentTransaction("File Explorer", "");
        }
        // The opened-folder marker is shown only when recent apps are disabled.
        if (!PreferenceUtils.getRecentAppsEnabled(this))
            folder_opened.setVisibility(View.VISIBLE);
    }

    /* ===================================================================
     * getBrightness
     * ---------------------------------------------------------------- */
    final void getBrightness() {
        try {
            // On failure brightness keeps its previous value, which is 0 before any successful
            // read.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* =====================================================================
      * getContactsPermission method for get Contacts Permission from user
      * --------------------------------------------------------------- */
    private void getContactsPermission() {
        if (!AppUtils.hasPermissions(MainActivity.this, READ_CONTACTS_PERMISSION)) {
            // Request code 31 identifies this request in the permission callbacks, so keep the two
            // in step.
            EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_contacts), 31, READ_CONTACTS_PERMISSION);
        } else {
            // The observer is registered and the contacts loaded only while the list is empty,
            // which keeps them from being repeated on each tap once contacts are present.
            if (contactList.size() == 0) {
                getApplication().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                        true, new ContactsObserver(contactList, contactListAdapter, new Handler(), MainActivity.this));
                refreshContactsAdapter();
            }
            // The search text is cleared only when the panel is about to collapse.
            if (((ExpandableLayout) findViewById(R.id.people_layout)).isExpanded()) {
                ((EditText) findViewById(R.id.et_search)).setText("");
            }
            ((ExpandableLayout) findViewById(R.id.people_layout)).toggle();
        }
    }

    /* ===================================================================
     * getFilteredList
     * ---------------------------------------------------------------- */
    final void getFilteredList(String str) {
        ArrayList<AppItem> filteredList = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i) != null) {
                if (apps.get(i).label != null) {
                    // Labels are upper-cased but str is not, so callers must pass an upper-case
                    // query or lower-case letters never match. Null items and null labels are
                    // skipped.
                    if (apps.get(i).label.toUpperCase().startsWith(str) || apps.get(i).label.toUpperCase().contains(str)) {
                        filteredList.add(apps.get(i));
                    }
                }
            }
        }
        // The adapter's list is refilled in place before it is notified, so the adapter keeps the
        // same list object.
        final ArrayList<AppListEntry> entries = sortAppsAlphabetically(filteredList, true);
        appList.clear();
        appList.addAll(entries);
        sectionedAppListAdapter.notifyDataSetChanged();
    }

}
