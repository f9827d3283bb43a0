/*
 * Drives the ad demo screen, MainActivity, through Robolectric and checks ad dialogs, ad
 * containers, started activities and stored preferences. Several classes keep a static count that
 * decides on which call an ad or dialog appears. Those counts survive between tests, so start()
 * resets them by reflection. Network-backed calls use LocalServer and run off the main thread, so
 * tests poll with sleep plus idle until results appear. Shared statics such as
 * FANController.progressDialog and GetAppDataConfig.appUpdate are read or set directly.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.appsflyer.AppsFlyerController;
import com.ralnerex.launcher.win10.themes.windows.launcher.backads.DialogExitApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.ralnerex.launcher.win10.themes.windows.launcher.fan.FANController;
import com.ralnerex.launcher.win10.themes.windows.launcher.getdata.GetAppDataConfig;
import com.ralnerex.launcher.win10.themes.windows.launcher.getdata.GetData;
import com.ralnerex.launcher.win10.themes.windows.launcher.moreapp.MyStore;
import com.ralnerex.launcher.win10.themes.windows.launcher.object.AppUpdate;
import com.ralnerex.launcher.win10.themes.windows.launcher.rateapp.RateApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import local.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AdsDemoTest {
    /**
     * Kept so that tests can replay pause/resume on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Opens the demo screen with the show counters (static, kept across tests) at 0. */
    private void start() throws Exception {
        // The counts are reset before setup so leftovers from an earlier test do not affect
        // startup, and again afterwards to clear anything setup advanced.
        resetCounters();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        resetCounters();
    }

    private static void resetCounters() throws Exception {
        for (Class<?> c : new Class<?>[]{ComputerController.class, RateApp.class, MyStore.class, Main3Activity.class}) {
            // Each listed class must declare a static int field named count. setInt on null works
            // only because the field is static, and a missing field throws NoSuchFieldException.
            Field count = c.getDeclaredField("count");
            count.setAccessible(true);
            count.setInt(null, 0);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(String name) {
        // Resolves the view id from its resource name through Utility.getIdView, so the test needs
        // no generated R fields.
        return activity.findViewById(Utility.getIdView(activity, name));
    }

    private void click(String name) {
        view(name).performClick();
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give the target class name; implicit ones, such as market links, give
        // their data URI. Callers use this only after an activity has been started, since no
        // started intent yields null.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void appStartReceivesAppsFlyerConversionData() {
        // Idling lets the conversion-data callback run before its stored text is checked.
        idle();
        assertTrue(AppsFlyerController.InstallConversionData.contains("Install Type: Organic"));
    }

    @Test
    public void initSdkStoresTheServedConfigAndShowsTheUpdate() throws Exception {
        String base = LocalServer.start();
        // The config URL must be in the FlurryConfig preferences before start(), so that the
        // startup fetch reads the local server.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("FlurryConfig", 0)
                .edit().putString("URL_APP_CONFIG", base + "app_config.json").commit();
        start();
        AlertDialog dialog = null;
        // Polls for at most 250 × 20 ms = 5 s, skipping the loading ProgressDialog until the
        // update AlertDialog appears.
        for (int i = 0; i < 250 && (dialog == null || dialog instanceof ProgressDialog); i++) {
            Thread.sleep(20);
            idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(dialog.isShowing());
        assertEquals("Desktop Launcher 2.0", shadowOf(dialog).getTitle().toString());
        // These values come from the served app_config.json, so they show that the config was
        // stored field by field.
        assertEquals(1, MySharedPreferences.getInt(activity, "ADS_ENABLE", 0));
        assertEquals(2, MySharedPreferences.getInt(activity, "ADS_TYPE", 0));
        assertEquals(2, MySharedPreferences.getInt(activity, "FIRST_SHOW", 0));
        assertEquals(5, MySharedPreferences.getInt(activity, "NEXT_SHOW", 0));
        assertEquals("admob-full-start", MySharedPreferences.getString(activity, "FULL_START_APP", ""));
        assertEquals("fan-banner-files", MySharedPreferences.getString(activity, "FAN_BANNER_FILE_EXPL", ""));
        // the first promoted app is this one (installed), so the second is kept
        assertEquals("com.example.promoted", MySharedPreferences.getString(activity, "PKG_NAME", ""));
        assertEquals(base + "wallpaper/images/w1.png", MySharedPreferences.getString(activity, "URL_ICON", ""));
    }

    @Test
    public void getDataKeepsTheServedApps() throws Exception {
        GetData.getData(LocalServer.start() + "get_data.json");
        // appList stays null until the background load finishes; the same 5 s poll applies.
        for (int i = 0; i < 250 && GetData.appList == null; i++) Thread.sleep(20);
        assertEquals(1, GetData.appList.size());
        assertEquals("com.example.promoted", GetData.appList.get(0).get("pkg_name"));
    }

    @Test
    public void fullAdButtonsShowAtOnceLateAndBeforeTheNextScreen() throws Exception {
        start();
        click("btn_loadandshow_admob");
        // The load-and-show button puts up a progress dialog at once, and it is dismissed after
        // the queued work runs.
        ProgressDialog loading = FANController.progressDialog;
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());

        // With FIRST_SHOW at 2, the first late click shows no loading dialog and the second does.
        MySharedPreferences.setInt(activity, "FIRST_SHOW", 2);
        click("btn_late");
        assertNull(FANController.progressDialog);
        click("btn_late");
        assertNotNull(FANController.progressDialog);
        idle();

        click("btn_next3");
        // While ads are enabled, the next screen opens only after the ad step runs on the looper.
        // With ADS_ENABLE at 0 it opens at once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(Main3Activity.class.getName(), nextStarted());
        MySharedPreferences.setInt(activity, "ADS_ENABLE", 0);
        click("btn_next3");
        assertEquals(Main3Activity.class.getName(), nextStarted());
        MySharedPreferences.setInt(activity, "ADS_ENABLE", 1);

        // every second opening of Main3Activity shows the full ad, which hides its view_hide
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            // Main3Activity.count was zeroed in start(), so the first build leaves view_hide
            // visible and the second hides it.
            Main3Activity main3 = Robolectric.buildActivity(Main3Activity.class).setup().get();
            assertEquals(visibility, main3.findViewById(Utility.getIdView(main3, "view_hide")).getVisibility());
        }

        click("btn_next2");
        assertEquals(Main2Activity.class.getName(), nextStarted());
        assertNotNull(Robolectric.buildActivity(Main2Activity.class).setup().get());
        // The crash button's click throws ClassCastException straight out of performClick.
        assertThrows(ClassCastException.class, () -> click("btn_crash"));
    }

    @Test
    public void bannerAndNativeButtonsFillTheAdContainer() throws Exception {
        start();
        ViewGroup container = view("container_ads");
        // Each ad button puts its ad view as child 0 of the shared container.
        click("btn_banner_admob");
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        click("btn_native_admob");
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.NativeExpressAdView);
        container.removeAllViews();
        click("btn_banner_fan");
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        click("btn_native_fan");
        idle();
        TextView title = container.findViewById(Utility.getIdView(activity, "native_ad_title"));
        // The FAN native title is filled only after idle, with text containing the configured
        // placeholder id.
        assertEquals("FAN native YOUR_FAN_NATIVE_ID", title.getText().toString());
        click("btn_loadandshow_fan");
        idle();
        // After a FAN full ad loads and shows, the ad container is hidden.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void rateMoreAppsAndUpdateOpenTheStore() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // Android starts it from the manifest
        start();
        // These preferences feed the MyStore dialog: the promoted package plus icon and cover
        // images served locally.
        MySharedPreferences.setString(activity, "PKG_NAME", "com.example.promoted");
        MySharedPreferences.setString(activity, "URL_ICON", LocalServer.start() + "wallpaper/images/w1.png");
        MySharedPreferences.setString(activity, "URL_COVER", LocalServer.start() + "wallpaper/images/w2.png");
        click("btn_more");
        click("btn_more");
        // The store dialog is checked after the second click, with MyStore.count starting from
        // zero.
        Dialog store = ShadowDialog.getLatestDialog();
        assertTrue(store instanceof MyStore && store.isShowing());
        store.findViewById(Utility.getIdView(activity, "btn_download")).performClick();
        // Download opens the market page for the stored package and dismisses the dialog.
        assertEquals("market://details?id=com.example.promoted", nextStarted());
        assertFalse(store.isShowing());

        AppUpdate update = new AppUpdate();
        update.setPkg_name("com.example.newer");
        // Setting the static appUpdate directly skips the network; the update dialog's positive
        // button opens that package's market page.
        GetAppDataConfig.appUpdate = update;
        click("btn_update");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.newer", nextStarted());

        click("btn_rate");
        click("btn_rate");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Rating opens the market page for this app's own package and also finishes the activity.
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitDialogWithItsNativeAd() throws Exception {
        start();
        activity.onBackPressed();
        idle();
        DialogExitApp exit = (DialogExitApp) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ViewGroup ads = exit.findViewById(Utility.getIdView(activity, "rlAdsExit"));
        // Back shows DialogExitApp with an AdMob native ad already in rlAdsExit.
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.NativeExpressAdView);
        // the FAN exit ad is bound into the exit container
        FANController.showNativeExit(activity, "NATIVE_MAIN_ACTIVITY", ads);
        idle();
        TextView title = ads.findViewById(Utility.getIdView(activity, "native_ad_title"));
        assertEquals("FAN native YOUR_FAN_NATIVE_ID", title.getText().toString());
        // Cancel only dismisses the dialog. Confirm, after a second back press, finishes the
        // activity.
        exit.findViewById(Utility.getIdView(activity, "btn_cancel")).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        exit.findViewById(Utility.getIdView(activity, "btn_confirm")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onResumeShowsRateThenFullAdThenMoreApps() throws Exception {
        start();
        // With FIRST_SHOW at 2, each resume advances the counts. The 1st resume shows the rate
        // alert, the 2nd shows the full ad that hides view_hide, the 3rd shows no store, and the
        // 4th shows MyStore.
        MySharedPreferences.setInt(activity, "FIRST_SHOW", 2);
        controller.pause().resume();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, view("view_hide").getVisibility());
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, view("view_hide").getVisibility());
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyStore);
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyStore);
    }
}
