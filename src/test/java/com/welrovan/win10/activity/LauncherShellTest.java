/*
 * Runs the launcher's shell as a new user would, from the splash screen through MainActivity's
 * start menu, taskbar and action center, checking the intents it starts, the views it shows and
 * the state it leaves. setUp installs two launchable apps, Calc and Gmail, into Robolectric's
 * package manager; tearDown clears the billing stub's purchase and the static isAdRemoved flag,
 * since both outlive a test. Each test builds its own MainActivity through home, lays the window
 * out before reading lists so their rows exist, and takes started intents one at a time from the
 * application's queue. idle steps the main looper in quarter seconds so delayed posts run.
 */
package com.welrovan.win10.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.welrovan.win10.R;
import com.welrovan.win10.services.NotificationService;
import com.welrovan.win10.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's shell as a new user runs it: splash, start menu, taskbar, action center. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShellTest {
    private Application app;
    /**
     * Created by the first post and reused by later ones in the same test, so every notification
     * shares one service's active list.
     */
    private NotificationService notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        // Calc and Gmail are the apps tests launch by name; the launcher finds them through the
        // MAIN and LAUNCHER filter install adds.
        install("com.example.calc", "Calc");
        install("com.google.android.gm", "Gmail");
    }

    @After
    public void tearDown() {
        // Both are static, so without this reset the next test would start with ads already
        // removed.
        IInAppBillingService.setPurchase(null, null);
        MainActivity.isAdRemoved = false;
    }

    private void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The label is the name the start menu shows; the filter makes the activity answer a MAIN
        // plus LAUNCHER query like any launchable app.
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /**
     * Same quarter-second stepping as FileExplorerJobsTest.idle but with a 40 ms real sleep:
     * idle(4.5) is 18 steps, 4.5 s of looper time.
     */
    static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Lays the window out at 1080 by 1920 so lists have row views, then finds id; the result is
     * cast to whatever view type the caller assigns it to.
     */
    static <T extends View> T layout(MainActivity a, int id) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return a.findViewById(id);
    }

    /** The shown row of the list whose text view textId reads text. */
    static View row(ViewGroup list, int textId, String text) {
        // Searches only existing child rows, so lay the list out first; null means no shown row
        // carries that text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    private MainActivity home() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        return a;
    }

    private Intent started() {
        // Each call consumes one intent from the queue and gives null once none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void post(String pkg, String title, PendingIntent tap) {
        // Channel c, id 5 and post time 1000 are the same for every post; tapping fires the given
        // PendingIntent, if any.
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("text").setContentIntent(tap).build();
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 5, null, 0, 0, n, Process.myUserHandle(), null, 1000L);
        if (notifications == null) notifications = Robolectric.buildService(NotificationService.class).create().get();
        // Added to the shadow's active list before onNotificationPosted, so getActiveNotifications
        // already holds it when the launcher is told.
        shadowOf(notifications).addActiveNotification(posted);
        notifications.onNotificationPosted(posted);
    }

    @Test
    public void splashOpensHomeWhichStartsTheAdsPackage() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 4.5 s nothing has started, as a first start waits 3.5 s and then 1.5 s, 5 s in all;
        // the next second passes that.
        idle(4.5);
        assertNull("a first start waits 3.5 s, then 1.5 s", shadowOf(app).peekNextStartedActivity());
        idle(1);
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The started intent is replayed into a real MainActivity, which fetches the ads config
        // during its first three seconds.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(3);
        assertEquals("the config from the server", 2, MySharedPreferences.getInt(app, "ADS_TYPE", -1));
        while (started() != null) ;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 4.25 s passes a later start's 2.5 s wait but not a first start's 5 s, so the longer wait
        // is not repeated.
        idle(4.25);
        assertEquals("later starts wait 2.5 s", MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void startMenuListsAppsByLetterAndLaunchesTheTappedOne() throws Exception {
        MainActivity a = home();
        a.start.performClick();
        idle(0.5);
        assertEquals(View.VISIBLE, a.startMenu.getVisibility());
        RecyclerView list = layout(a, R.id.rv_all_app_list);
        // Tapping a letter header opens the letter grid; picking C closes it again.
        row(list, R.id.tv_section_header, "C").performClick();
        GridView letters = layout(a, R.id.letter_grid);
        assertEquals(View.VISIBLE, letters.getVisibility());
        row(letters, R.id.tv_alphabet_item, "C").performClick();
        assertEquals(View.GONE, letters.getVisibility());
        View calc = row(layout(a, R.id.rv_all_app_list), R.id.tv_app_name, "Calc");
        // The finger stays down for one second of looper time before lifting, enough to count as a
        // long press on the app row.
        long t = SystemClock.uptimeMillis();
        calc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        calc.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a long press opens the app's menu", shadowOf(app).getLatestPopupWindow().isShowing());
        assertNull("and lifting the finger launches nothing", started());
        shadowOf(app).getLatestPopupWindow().dismiss();
        // A plain click launches the app by its component, closes the menu and adds it to the
        // taskbar's recent apps.
        row(layout(a, R.id.rv_all_app_list), R.id.tv_app_name, "Calc").performClick();
        assertEquals("com.example.calc/.Main", started().getComponent().flattenToShortString());
        idle(0.5);
        assertEquals(View.GONE, a.startMenu.getVisibility());
        assertEquals("the taskbar shows it as a recent app", View.VISIBLE, a.rl_recent_thumbs.getVisibility());

        a.start.performClick();
        idle(0.5);
        a.onBackPressed();
        idle(0.5);
        assertEquals("Back closes the menu", View.GONE, a.startMenu.getVisibility());
    }

    @Test
    public void searchFiltersAppsAndSuggestsFromTheServer() throws Exception {
        MainActivity a = home();
        a.start.performClick();
        idle(0.5);
        ((EditText) a.findViewById(R.id.search_bar)).setText("cal");
        // Typing filters appList down to the matching app, without letter sections.
        assertEquals(1, a.appList.size());
        assertEquals("Calc", ((com.welrovan.win10.model.AppItem) a.appList.get(0)).label);
        ((EditText) a.findViewById(R.id.search_bar)).setText("");
        assertTrue("cleared: the letter headers again", a.appList.get(0).isSection());

        a.findViewById(R.id.iv_cortana).performClick();
        idle(0.5);
        assertEquals("opening search closes the menu", View.GONE, a.startMenu.getVisibility());
        ((EditText) a.findViewById(R.id.start_menu)).setText("12\" ruler");
        idle(1);
        ListView suggestions = layout(a, R.id.lv_cortana);
        // The first of the three suggestions appends weather to the typed text.
        assertEquals(3, suggestions.getAdapter().getCount());
        suggestions.performItemClick(null, 0, 0);
        Intent search = started();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("12\" ruler weather", search.getStringExtra("query"));
    }

    @Test
    public void tilesOpenTheirAppsOrOfferTheStore() throws Exception {
        MainActivity a = home();
        a.start.performClick();
        idle(0.5);
        RecyclerView tiles = layout(a, R.id.quick_tile);
        // The tile finds its app by package, so the installed Gmail opens directly.
        row(tiles, R.id.tv_tile_name, "gmail").performClick();
        assertEquals("com.google.android.gm", started().getComponent().getPackageName());
        // The store tile starts nothing here; it shows a dialog whose message names the store's
        // package.
        row(tiles, R.id.tv_tile_name, "store").performClick();
        assertNull(started());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("com.android.vending"));
        row(tiles, R.id.tv_tile_name, "calendar").performClick();
        idle(0.5);
        assertEquals(View.VISIBLE, a.ll_hidden_calendar.getVisibility());
    }

    @Test
    public void taskbarOpensPinnedAppsRecentAppsAndTray() throws Exception {
        MainActivity a = home();
        // setUp installs no browser, so the Chrome button shows an offer dialog rather than
        // starting anything.
        a.chrome.performClick();
        assertTrue("no browser: offered in the store", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        a.chrome.performLongClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Ids and texts are checked as they are laid out: btnOpen shows change_app and
        // btnUninstall shows open.
        assertEquals(a.getString(R.string.change_app), ((TextView) popup.findViewById(R.id.btnOpen)).getText().toString());
        assertEquals(a.getString(R.string.open), ((TextView) popup.findViewById(R.id.btnUninstall)).getText().toString());
        popup.findViewById(R.id.layoutOpen).performClick();
        // Change app starts ActivityAppsList for a result; the fake result names Calc's package
        // and activity, which then take the Chrome button's place.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActivityAppsList.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent(pick).putExtra("pkg", "com.example.calc")
                .putExtra("activity_info", "com.example.calc.Main"));
        a.chrome.performClick();
        assertEquals("the app pinned in its place", "com.example.calc/.Main", started().getComponent().flattenToShortString());
        a.call.performClick();
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        a.msgs.performClick();
        assertEquals(Intent.ACTION_SEND, started().getAction());

        // A recent app added by hand makes the thumbs button open a dialog list whose first item
        // launches it by package.
        a.addRecentApp(new com.welrovan.win10.model.AppLaunchInfo("Calc", true, "com.example.calc", "com.example.calc.Main", false));
        a.rl_recent_thumbs.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("com.example.calc", started().getPackage());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The tray icon flips WiFi from whichever state it started in.
        boolean on = wifi.isWifiEnabled();
        a.findViewById(R.id.iv_wifi).performClick();
        assertEquals(!on, wifi.isWifiEnabled());
        // A battery broadcast with level 57 reaches the tray's receiver and shows as 57%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        idle(0.25);
        assertEquals("57%", ((TextView) a.findViewById(R.id.battery_percentage)).getText().toString());
        a.findViewById(R.id.iv_battery).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started().getAction());
        View clock = a.findViewById(R.id.tv_taskbar_time);
        // The clock toggles the calendar flyout: the first click shows it, the second hides it.
        clock.performClick();
        idle(0.5);
        assertNotNull("the calendar flyout", a.findViewById(R.id.calendarView));
        clock.performClick();
        idle(0.5);
        assertEquals(View.GONE, a.ll_hidden_calendar.getVisibility());
    }

    @Test
    public void actionCenterListsPostedNotificationsAndClearsThem() throws Exception {
        MainActivity a = home();
        View panel = a.findViewById(R.id.iv_panel_one);
        panel.performClick();
        idle(0.5);
        assertEquals(View.VISIBLE, a.ll_action_center.getVisibility());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean on = wifi.isWifiEnabled();
        a.findViewById(R.id.wifi).performClick();
        assertEquals(!on, wifi.isWifiEnabled());

        Intent open = new Intent(app, ActivityThemes.class);
        // The PendingIntent opens ActivityThemes, so the started intent proves the tap went
        // through it.
        post("com.example.calc", "Hello", PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE));
        idle(0.25);
        ListView list = layout(a, R.id.lv_notification);
        assertNotNull(row(list, R.id.tv_noti_title, "Hello"));
        // A tap removes the entry from the launcher's list and, after the looper runs, from the
        // service's active notifications.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ActivityThemes.class.getName(), started().getComponent().getClassName());
        assertEquals("a tapped notification leaves the list", 0, a.notificationList.size());
        idle(0.25);
        assertEquals("and the system", 0, notifications.getActiveNotifications().length);
        // Canceled before posting, this PendingIntent can't be sent, yet the tapped entry still
        // leaves both lists.
        PendingIntent canceled = PendingIntent.getActivity(app, 1, open, PendingIntent.FLAG_IMMUTABLE);
        canceled.cancel();
        post("com.example.calc", "Stale", canceled);
        idle(0.25);
        layout(a, R.id.lv_notification);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("one whose app canceled its intent leaves too", 0, a.notificationList.size());
        idle(0.25);
        assertEquals(0, notifications.getActiveNotifications().length);

        // while charging, clearing keeps the system's notifications; unplugged, they go too
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        post("android", "Charging", null);
        post("com.example.calc", "Hi", null);
        idle(0.25);
        // While charging, clearing all keeps the entry from package android and drops Calc's; the
        // discharging broadcast then removes the kept one.
        a.findViewById(R.id.ll_clear_all).performClick();
        assertEquals(1, a.notificationList.size());
        assertEquals("Charging", a.notificationList.get(0).title);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle(0.25);
        assertEquals(0, a.notificationList.size());

        // The same panel icon closes the action center.
        panel.performClick();
        idle(0.5);
        assertEquals(View.GONE, a.ll_action_center.getVisibility());
    }

    @Test
    public void weatherComesFromTheServerInTheChosenUnit() throws Exception {
        // Permissions, an enabled GPS provider and a fix at latitude 1 let the weather request
        // run; the tile then names the place by those coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1);
        shadowOf(locations).simulateLocation(here);
        MainActivity a = home();
        a.addWidgetViews(20, 10002, false); // the weather widget, as the widgets dialog adds it
        // The grid is rebuilt so the added widget's views, temperature among them, exist.
        a.desktopView.refreshAppGrid();
        a.start.performClick();
        idle(0.5);
        row(layout(a, R.id.quick_tile), R.id.tv_tile_name, "weather").performClick();
        // Seven seconds cover the weather request and its reply.
        idle(7);
        assertNotNull("the tile names the place", row(layout(a, R.id.quick_tile), R.id.tv_tile_name, "Place 1.0,0.0"));
        TextView temperature = a.findViewById(R.id.temperature);
        assertEquals("20\u00B0C", temperature.getText().toString());
        // With the Fahrenheit preference set, updateWeatherWidget fetches again and the same view
        // shows °F.
        PreferenceUtils.setFahrenheitUnit(app, true);
        a.updateWeatherWidget();
        idle(7);
        assertEquals("69\u00B0F", temperature.getText().toString());
    }

    @Test
    public void removeAdsStaysUnpaidUntilTheStoreOwnsIt() throws Exception {
        MainActivity a = home();
        // Six seconds let the promoted tiles and the ad container appear before the menu opens.
        idle(6);
        a.start.performClick();
        idle(0.5);
        assertNotNull("a promoted game among the tiles", row(layout(a, R.id.quick_tile), R.id.tv_tile_name, "Puzzle"));
        View close = a.findViewById(R.id.btn_cerrar);
        assertTrue(close.isShown());
        // Without a purchase, close leaves the flag false and both the promoted Puzzle tile and
        // the ad container in place.
        close.performClick();
        assertFalse(MainActivity.isAdRemoved);
        assertNotNull(row(layout(a, R.id.quick_tile), R.id.tv_tile_name, "Puzzle"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_adContainer).getVisibility());

        // Once the billing stub reports a no_ads purchase, the same click marks ads removed, drops
        // the promoted tile and hides the container.
        IInAppBillingService.setPurchase("no_ads", "");
        close.performClick();
        assertTrue(MainActivity.isAdRemoved);
        assertNull(row(layout(a, R.id.quick_tile), R.id.tv_tile_name, "Puzzle"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ly_adContainer).getVisibility());
        // Buying again is refused with an error dialog.
        a.onRemoveAdButtonClicked("no_ads");
        assertEquals("Error: " + a.getString(R.string.ads_already_removed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        MainActivity.isAdRemoved = false; // a new process
        // A fresh MainActivity reads the purchase back from the billing stub within six seconds
        // and sets the flag again.
        home();
        idle(6);
        assertTrue("the purchase is kept", MainActivity.isAdRemoved);
    }
}
