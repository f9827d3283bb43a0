package com.welrovan.win10.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.welrovan.win10.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import host.LocalSettings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherShellTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName calc = new ComponentName("com.example.calc", "com.example.calc.Main");
        pm.addActivityIfNotPresent(calc).nonLocalizedLabel = "Calc";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(calc, launcher);
    }

    static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void explore() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        a.start.performClick();
        idle(1);
        System.out.println("X menu=" + a.startMenu.getVisibility() + " apps=" + a.appList.size());
        RecyclerView list = a.findViewById(R.id.rv_all_app_list);
        layout(a.getWindow().getDecorView());
        System.out.println("X rows=" + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("X row " + i + " " + row.findViewById(R.id.tv_section_header) + " " + row.findViewById(R.id.tv_app_name));
        }
        list.getChildAt(0).performClick();
        GridView grid = a.findViewById(R.id.letter_grid);
        layout(a.getWindow().getDecorView());
        System.out.println("X grid=" + grid.getVisibility() + " letters=" + grid.getChildCount());
        grid.getChildAt(0).performClick();
        System.out.println("X grid=" + grid.getVisibility() + " list=" + list.getVisibility());
        layout(a.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView t = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if (t != null && t.getText().toString().equals("Calc")) list.getChildAt(i).performClick();
        }
        System.out.println("X started=" + shadowOf(app).getNextStartedActivity());
        idle(1);
        System.out.println("X menu=" + a.startMenu.getVisibility() + " recent=" + a.recentAppInfo.size() + " thumbs=" + a.rl_recent_thumbs.getVisibility());
        a.start.performClick();
        idle(1);
        ((EditText) a.findViewById(R.id.search_bar)).setText("cal");
        System.out.println("X filtered=" + a.appList.size());
        a.findViewById(R.id.iv_cortana).performClick();
        ((EditText) a.findViewById(R.id.start_menu)).setText("wea");
        idle(2);
        System.out.println("X cortana=" + a.cortanaList);
    }

    @Test
    public void explore2() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        layout(a.getWindow().getDecorView());
        a.start.performClick();
        idle(1);
        layout(a.getWindow().getDecorView());
        RecyclerView tiles = a.findViewById(R.id.quick_tile);
        System.out.println("X tiles=" + tiles.getChildCount());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            android.widget.TextView t = tiles.getChildAt(i).findViewById(R.id.tv_tile_name);
            System.out.println("X tile " + i + " " + (t == null ? null : t.getText()));
        }
        tiles.getChildAt(3).performClick();
        idle(1);
        System.out.println("X gmail started=" + shadowOf(app).getNextStartedActivity() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        a.chrome.performClick();
        System.out.println("X chrome started=" + shadowOf(app).getNextStartedActivity() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        a.call.performClick();
        System.out.println("X call started=" + shadowOf(app).getNextStartedActivity());
        a.msgs.performClick();
        System.out.println("X msg started=" + shadowOf(app).getNextStartedActivity());
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        boolean w = wm.isWifiEnabled();
        a.findViewById(R.id.iv_wifi).performClick();
        System.out.println("X wifi " + w + " -> " + wm.isWifiEnabled());
        android.media.AudioManager am = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        a.findViewById(R.id.iv_home_three).performClick();
        a.findViewById(R.id.iv_battery).performClick();
        System.out.println("X battery started=" + shadowOf(app).getNextStartedActivity());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100).putExtra("status", 2));
        idle(1);
        System.out.println("X battery text=" + ((android.widget.TextView) a.findViewById(R.id.battery_percentage)).getText());
        a.findViewById(R.id.tv_taskbar_time).performClick();
        idle(1);
        System.out.println("X cal=" + a.ll_hidden_calendar.getVisibility() + " " + a.ll_hidden_calendar.getChildCount());
        a.findViewById(R.id.tv_taskbar_time).performClick();
        idle(1);
        System.out.println("X cal=" + a.ll_hidden_calendar.getVisibility() + " " + a.ll_hidden_calendar.getChildCount());
        a.findViewById(R.id.iv_panel_one).performClick();
        idle(1);
        System.out.println("X ac=" + a.ll_action_center.getVisibility());
        a.findViewById(R.id.wifi).performClick();
        System.out.println("X wifi tile -> " + wm.isWifiEnabled());
        com.welrovan.win10.services.NotificationService ns = Robolectric.buildService(com.welrovan.win10.services.NotificationService.class).create().get();
        android.app.Notification n = new android.app.Notification.Builder(app, "c").setContentTitle("Hello").setContentText("World").build();
        ns.onNotificationPosted(new android.service.notification.StatusBarNotification("com.example.calc", "com.example.calc", 5, null, 0, 0, n, android.os.Process.myUserHandle(), null, 1000L));
        idle(1);
        layout(a.getWindow().getDecorView());
        android.widget.ListView lv = a.findViewById(R.id.lv_notification);
        System.out.println("X noti=" + a.notificationList.size() + " rows=" + lv.getChildCount() + " dot=" + a.findViewById(R.id.iv_noti_dot).getVisibility());
        a.findViewById(R.id.ll_clear_all).performClick();
        System.out.println("X noti=" + a.notificationList.size() + " dot=" + a.findViewById(R.id.iv_noti_dot).getVisibility());
        a.findViewById(R.id.iv_panel_two).performClick();
        idle(1);
        System.out.println("X ac=" + a.ll_action_center.getVisibility());
        a.onRemoveAdButtonClicked("no_ads");
        idle(1);
        System.out.println("X ads removed=" + MainActivity.isAdRemoved + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        com.android.vending.billing.IInAppBillingService.setPurchase("no_ads", "");
        a.onRemoveAdButtonClicked("no_ads");
        idle(1);
        System.out.println("X ads removed=" + MainActivity.isAdRemoved + " cont=" + a.findViewById(R.id.ly_adContainer).getVisibility());
    }

    @Test
    public void explore3() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location loc = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        loc.setLatitude(1); loc.setLongitude(2);
        shadowOf(lm).simulateLocation(loc);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        a.addWidgetViews(20, 10002, false);
        a.desktopView.refreshAppGrid();
        idle(1);
        a.start.performClick();
        idle(1);
        layout(a.getWindow().getDecorView());
        RecyclerView tiles = a.findViewById(R.id.quick_tile);
        tiles.getChildAt(1).performClick();
        idle(8);
        layout(a.getWindow().getDecorView());
        android.widget.TextView t = tiles.getChildAt(1).findViewById(R.id.tv_tile_name);
        System.out.println("X tile=" + t.getText() + " info=" + android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("weather_info", null));
        System.out.println("X temp=" + ((android.widget.TextView) a.findViewById(R.id.temperature)).getText());
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFahrenheitUnit", true).commit();
        a.updateWeatherWidget();
        idle(8);
        System.out.println("X temp=" + ((android.widget.TextView) a.findViewById(R.id.temperature)).getText());
        System.out.println("X tiles " + a.sectionAdapter.getItemCount());
    }

    @Test
    public void explore4() throws Exception {
        org.robolectric.android.controller.ActivityController<SplashActivity> sc = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3);
        System.out.println("X at3=" + shadowOf(app).peekNextStartedActivity() + " fin=" + sc.get().isFinishing());
        idle(2.5);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("X at5.5=" + next + " fin=" + sc.get().isFinishing());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(8);
        android.content.SharedPreferences p = null;
        for (String n : new java.io.File(app.getApplicationInfo().dataDir, "shared_prefs").list()) System.out.println("X prefs " + n);
        System.out.println("X dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " fl=" + com.flurry.android.FlurryAgent.class);
        System.out.println("X ADS_TYPE=" + com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences.getInt(a, "ADS_TYPE", -1) + " name=" + com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences.getString(a, "APP_NAME", "?"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void shots() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(7);
        a.start.performClick();
        idle(2);
        shot(a, "menu");
        a.findViewById(R.id.rv_all_app_list);
        a.findViewById(R.id.iv_panel_one).performClick();
        idle(1);
        com.welrovan.win10.services.NotificationService ns = Robolectric.buildService(com.welrovan.win10.services.NotificationService.class).create().get();
        android.app.Notification n = new android.app.Notification.Builder(app, "c").setContentTitle("Hello").setContentText("World").build();
        ns.onNotificationPosted(new android.service.notification.StatusBarNotification("com.example.calc", "com.example.calc", 5, null, 0, 0, n, android.os.Process.myUserHandle(), null, 1000L));
        idle(1);
        shot(a, "ac");
        a.findViewById(R.id.iv_panel_one).performClick();
        idle(1);
        a.findViewById(R.id.tv_taskbar_time).performClick();
        idle(1);
        shot(a, "cal");
    }

    void shot(android.app.Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/shell-" + name + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
}
