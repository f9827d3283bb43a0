/*
 * Robolectric tests that drive the launcher's MainActivity through real touch events on the
 * desktop view and real dialog clicks, then check stored AdsItem rows, started intents, toasts and
 * widget text. setUp adds a launchable WhatsApp activity and a sticky battery broadcast before the
 * activity starts. The helpers turn cell indexes into screen points, find views by their text, and
 * advance the main looper. Results from background threads need idle, which also sleeps in real
 * time, while work posted to the UI only needs the looper idled.
 */
package com.dalvodor;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Request;
import com.welrovan.win10.R;
import com.welrovan.win10.activity.ActivityColors;
import com.welrovan.win10.activity.ActivityLauncherSettings;
import com.welrovan.win10.activity.ActivityThemes;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.dao.DesktopApp;
import com.welrovan.win10.icons.MusicThumbRequestHandler;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import data.db.AdsItem;
import data.model.DesktopItem;
import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The desktop as a new user runs it: icons and their menus, Personalize, folders, widgets, gestures, clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopJobsTest {
    private Application app;
    private MainActivity a;
    private DesktopView d;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // The launcher intent filter below makes WhatsApp appear among the apps that the launcher
        // lists and can start.
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = "WhatsApp";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // Sent as sticky before the activity is built, so BatteryWidget's read at start-up sees
        // level 57.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the start-up work finish before the desktop is read.
        idle(2);
        d = a.findViewById(R.id.desktop);
    }

    static void idle(double seconds) throws InterruptedException {
        // seconds * 4 steps of 250 ms each, so idle(2) runs 8 steps and idle(0.25) runs one. The
        // 40 ms real sleep gives background threads time to post their results between steps.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Centre of cell i; the cells run down the columns. */
    private float[] at(int i) {
        // With height 1000, pad 20 and cellSize 140 there are 980 / 140 = 7 rows, so cell 9 is in
        // column 1, row 2, at x = 20 + 1.5 * 140 = 230 and y = 20 + 2.5 * 140 = 370.
        int rows = (d.getHeight() - d.pad) / d.cellSize;
        return new float[]{d.pad + (i / rows + 0.5f) * d.cellSize, d.pad + (i % rows + 0.5f) * d.cellSize};
    }

    private int cell(String label) {
        // Placeholder cells of type AppEmpty never count. -1 means no such item, which the tests
        // assert after a removal.
        for (int i = 0; i < d.mViews.size(); i++) if (label.equals(d.mViews.get(i).label) && !"AppEmpty".equals(d.mViews.get(i).type)) return i;
        return -1;
    }

    private int emptyCell() {
        // Throws IndexOutOfBoundsException when the grid has no empty cell.
        int i = 0;
        while (!"AppEmpty".equals(d.mViews.get(i).type)) i++;
        return i;
    }

    /** A gesture on the desktop through the given points, 10 ms apart; a long press waits on the first. */
    private void gesture(boolean longPress, float[]... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE, so two points make a
            // plain down and up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share down time t and are 10 ms apart; for a long press the later ones
            // are shifted by 1000 ms so their times come after the wait below.
            d.dispatchTouchEvent(MotionEvent.obtain(t, i == 0 ? t : t + 10 * i + (longPress ? 1000 : 0), action, points[i][0], points[i][1], 0));
            // Advancing the looper 1 s after DOWN lets the long-press timer fire before the finger
            // moves or lifts.
            if (i == 0 && longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Runs whatever the gesture posted, such as showing a popup or starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int i) {
        gesture(false, at(i), at(i));
    }

    /** Long press on cell i, then a tap on the row of its popup that reads text. */
    private void menuRow(int i, String text) {
        gesture(true, at(i), at(i));
        // The popup is taken to be the desktop's last child, the one added most recently.
        click(d.getChildAt(d.getChildCount() - 1), text);
    }

    static void click(View root, String text) {
        // Climbs from the matching text to the nearest ancestor with a click listener, since a row
        // often puts the listener on its container.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown view reading text (or an EditText for null) under v. */
    static TextView find(View v, String text) {
        // Hidden subtrees are skipped, so closed menus and panels never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (text == null ? v instanceof EditText : ((TextView) v).getText().toString().equals(text))) return (TextView) v;
        // Children are searched last to first, so a view drawn on top wins over one beneath it
        // with the same text.
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
            TextView f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private AlertDialog typeAndOk(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text skips typing; find with null returns the dialog's EditText.
        if (text != null) find(dialog.getWindow().getDecorView(), null).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Taps the rows of the latest list dialog (laid out as shown), then OK. */
    private void toggleAndOk(int... rows) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View decor = dialog.getWindow().getDecorView();
        // A layout 320 wide and at most 470 high gives the list view real rows; performItemClick
        // then has laid-out rows to act on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 320, decor.getMeasuredHeight());
        for (int row : rows) dialog.getListView().performItemClick(null, row, row);
        // typeAndOk with null only presses OK.
        typeAndOk(null);
    }

    private Intent started() {
        // Each call takes the next started intent off the queue, so the asserts read them in the
        // order they were started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void desktopShowsTheStoredItemsAndATapOpensOne() throws Exception {
        for (String label : new String[]{"User", "This PC", "Recycle Bin", "Theme", "WhatsApp", "YouTube", "Google"}) {
            // Every shipped system icon and app cell must have a bitmap drawn for it.
            assertNotNull(label, d.mViews.get(cell(label)).icon);
        }
        tap(cell("WhatsApp"));
        assertEquals("com.whatsapp/.Main", started().getComponent().flattenToShortString());
        tap(cell("Theme"));
        assertEquals(ActivityThemes.class.getName(), started().getComponent().getClassName());

        // apps saved for the desktop by an earlier install join it on the first start
        DesktopApp saved = new DesktopApp();
        saved.name = "Saved";
        saved.pkg = "com.whatsapp";
        saved.isApp = true;
        saved.save();
        // Setting the first-start flag again makes the rebuilt activity take its first-start path;
        // the assert then checks that the saved app landed on the desktop exactly once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAppLoadingFirstTime", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(2);
        assertEquals(1, AdsItem.getItemByLabel("Saved", "Desktop").size());
    }

    @Test
    public void appPromoAndFileMenusOpenUninstallAndRemove() throws Exception {
        menuRow(cell("WhatsApp"), "Open");
        assertEquals("com.whatsapp", started().getPackage());
        menuRow(cell("YouTube"), "Uninstall");
        Intent uninstall = started();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.google.android.youtube", uninstall.getDataString());
        menuRow(cell("Google"), "Change icon");
        assertEquals(a.getString(R.string.no_icon_packs_installed), ShadowToast.getTextOfLatestToast());
        menuRow(cell("WhatsApp"), "Remove from desktop");
        assertEquals(-1, cell("WhatsApp"));
        // Removal deletes the stored row too, not only the cell.
        assertEquals(0, AdsItem.getItemByLabel("WhatsApp", "Desktop").size());

        for (int i = 0; i < 12; i++) a.checkAndShowAd(); // now and then it asks the server for the promoted app
        idle(2);
        a = Robolectric.buildActivity(MainActivity.class).setup().get(); // the launcher restarts, as after a reboot
        idle(2);
        d = a.findViewById(R.id.desktop);
        menuRow(cell("Promo"), "Open");
        // The promoted package is not installed, so Open leads to the not-found dialog.
        assertEquals(a.getString(R.string.app_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Installing the promoted package is what grants the ad-free day checked next.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.promo")));
        idle(0.5);
        assertFalse("installed: the promotion's ad-free days", PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAdEnabled", true));
        assertEquals("Ads removed for 1 day(s)", ShadowToast.getTextOfLatestToast());
        long ahead = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        // A day is 86,400,000 ms; the lower bound leaves 100 s for the time spent since the alarm
        // was set.
        assertTrue("the alarm turns ads on a day later", ahead > 86_300_000L && ahead <= 86_400_000L);
        menuRow(cell("Promo"), "Remove from desktop");
        assertEquals(-1, cell("Promo"));
        // Removing the promo cell also deletes its ad row.
        assertEquals(0, AdsItem.getAdsItem("Desktop").size());
        assertEquals("not offered again", "com.example.promo",
                PreferenceManager.getDefaultSharedPreferences(app).getString("promotionAppPkg", ""));

        // an item added while the desktop shows is removed from storage too
        a.addShortcut(new DesktopItem("Download", "FileFolderIcon", "dir_icon", "/sdcard/Download"));
        menuRow(cell("Download"), "Remove from desktop");
        // refreshAppGrid reloads the cells from storage, so -1 afterwards shows the row itself is
        // gone.
        d.refreshAppGrid();
        assertEquals(-1, cell("Download"));
    }

    @Test
    public void systemIconMenusShowPropertiesAndRemoveAndDesktopIconsBringsThemBack() {
        menuRow(cell("This PC"), "Properties");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Storage"));
        menuRow(cell("Recycle Bin"), "Empty Recycle Bin");
        assertEquals(a.getString(R.string.i25), ShadowToast.getTextOfLatestToast());
        menuRow(cell("This PC"), "Remove");
        // The reload shows the removal was stored, not only hidden.
        d.refreshAppGrid();
        assertEquals(-1, cell("This PC"));

        // A long press on an empty cell opens the desktop menu rather than an item menu.
        menuRow(emptyCell(), "Desktop icons");
        toggleAndOk(1, 3); // This PC and Network
        assertTrue(cell("This PC") >= 0);
        assertTrue(cell("Network") >= 0);
    }

    @Test
    public void personalizeMenuOpensItsPanelsAndScreens() throws Exception {
        // Together with setUp's 2 s this passes the 5 s mark.
        idle(4); // the widget host is set up 5 s after the start
        int empty = emptyCell();
        menuRow(empty, "Wallpapers");
        assertTrue(d.wallpaperMenu.isWallpaperMenuShowing());
        assertNotNull("the menu stays", find(d, "Personalize"));
        assertNotNull(find(d, "Live wallpaper"));
        click(d, "Add widgets");
        assertFalse("one panel at a time", d.wallpaperMenu.isWallpaperMenuShowing());
        assertNotNull(find(d, "Launcher widgets"));
        click(d, "System widgets");
        assertEquals("android.appwidget.action.APPWIDGET_PICK", started().getAction());
        // Cell 0 gets a plain tap on the desktop, outside the open panels.
        tap(0);
        assertNull("a tap on the desktop closes the popups", find(d, "Personalize"));

        menuRow(empty, "Colors");
        assertEquals(ActivityColors.class.getName(), started().getComponent().getClassName());
        menuRow(empty, "More apps");
        assertFalse(started().getBooleanExtra("isThemeActivity", true));
        menuRow(empty, "Lock screen");
        assertEquals("AppLockScreen", started().getStringExtra("fetchString"));
    }

    @Test
    public void aDraggedIconKeepsItsNewPlace() {
        int google = cell("Google"), to = emptyCell() + 1;
        // The first move leaves the start cell, and the drag then ends on User's occupied cell,
        // which must leave Google where it was.
        gesture(false, at(google), new float[]{at(google)[0] + 30, at(google)[1]}, at(cell("User")), at(cell("User")));
        assertEquals("a taken cell keeps its item", google, cell("Google"));
        gesture(false, at(google), new float[]{at(google)[0] + 30, at(google)[1]}, at(to), at(to));
        assertEquals(to, cell("Google"));
        // recreate rebuilds the desktop from storage, so finding Google at the same index shows
        // the new place was saved.
        a.recreate();
        d = a.findViewById(R.id.desktop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(to, cell("Google"));
    }

    /** The start menu's popup for the app, and its "Move to folder" row. */
    private void moveToFolderFromStartMenu(String pkg) {
        // Opens the popup for every app item with that package; only the most recent popup is
        // clicked.
        for (AppItem item : a.apps) if (pkg.equals(item.pkg)) a.listLongClickShowPopup(d, item, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_move_to_folder).performClick();
    }

    @Test
    public void foldersTakeAppsOpenCloseRenameAndGo() throws Exception {
        moveToFolderFromStartMenu("com.whatsapp");
        assertEquals(a.getString(R.string.no_desktop_folder), ShadowToast.getTextOfLatestToast());
        menuRow(emptyCell(), "New folder");
        typeAndOk("Games");
        int folder = cell("Games");
        gesture(false, at(cell("YouTube")), at(folder), at(folder));
        assertEquals(-1, cell("YouTube"));
        moveToFolderFromStartMenu("com.whatsapp");
        // Row 0 of the folder choice dialog is Games, the only folder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(-1, cell("WhatsApp"));
        // Read again after the removals, which changed mViews.
        folder = cell("Games");

        tap(folder);
        idle(0.5);
        FolderView inside = d.findViewById(R.id.folderView);
        assertEquals("WhatsApp", inside.mViews.get(0).label);
        // Clicking the cover behind the window closes the folder, as the next assert checks.
        d.findViewById(R.id.ws_cover).performClick();
        assertNull("closed", d.findViewById(R.id.folderView));
        tap(folder);
        idle(0.5);
        inside = d.findViewById(R.id.folderView);
        long t = SystemClock.uptimeMillis();
        // Centre of the folder's first cell: pad plus half a cell on both axes.
        float c = inside.pad + inside.cellSize / 2f;
        inside.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c, c, 0));
        inside.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c, c, 0));
        assertEquals("com.whatsapp/.Main", started().getComponent().flattenToShortString());
        assertNull("opening an item closes the window", d.findViewById(R.id.folderView));

        menuRow(folder, "Rename");
        typeAndOk("Play");
        assertTrue(cell("Play") >= 0);
        // Two rows now have parentFolder Play, YouTube and WhatsApp, which shows the rename moved
        // the contents too.
        assertEquals(2, AdsItem.getAll("Play", "ASC").size());
        menuRow(cell("Play"), "Remove");
        d.refreshAppGrid();
        assertEquals(-1, cell("Play"));
        assertEquals(0, AdsItem.getAll("Play", "ASC").size());
    }

    @Test
    public void launcherWidgetsComeAndGoAndShowTheirValues() throws Exception {
        // Location access and a GPS fix are granted up front, so the weather button can go on to
        // fetch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        assertNotNull("the first start's widgets", find(d, a.getString(R.string.widget_ram)));
        assertEquals("57%", ((TextView) a.batteryWidget.getViewContainer().findViewById(R.id.widget_value)).getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 41));
        idle(0.25);
        assertEquals("41%", ((TextView) a.batteryWidget.getViewContainer().findViewById(R.id.widget_value)).getText().toString());
        assertTrue(((TextView) a.ramWidget.getViewContainer().findViewById(R.id.widget_value)).getText().toString().matches(".+ / .+"));

        menuRow(emptyCell(), "Add widgets");
        click(d, "Launcher widgets");
        toggleAndOk(0, 1, 2, 4); // battery off; weather, search, storage on
        assertNull(find(d, a.getString(R.string.widget_battery)));
        assertTrue(find(d, a.getString(R.string.widget_storage)) != null);
        assertTrue(((TextView) a.storageWidget.getViewContainer().findViewById(R.id.widget_value)).getText().toString().matches(".+ / .+"));

        a.weatherWidget.getViewContainer().findViewById(R.id.back_image).performClick();
        // Seven seconds of idle let the location and weather requests finish and post their
        // results.
        idle(7);
        assertEquals("20\u00B0C", ((TextView) a.weatherWidget.getViewContainer().findViewById(R.id.temperature)).getText().toString());
        a.weatherWidget.updateWeather(new WeatherInfo("270", "Oslo", "snow", "13n"), a);
        ImageView condition = a.weatherWidget.getViewContainer().findViewById(R.id.weather_image);
        assertEquals("snow at night", R.drawable.weather_snowy, shadowOf(condition.getDrawable()).getCreatedFromResId());

        TextView search = a.searchWidget.getViewContainer().findViewById(R.id.search_text);
        search.setText("rain");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "query" is the key behind SearchManager.QUERY.
        assertEquals("rain", started().getStringExtra("query"));

        Request song = new Request.Builder(MusicThumbRequestHandler.getUri("/sdcard/Music/song.mp3")).build();
        // A path with no real file behind it still yields a bitmap.
        assertNotNull("the music tile's picture for a song without art", new MusicThumbRequestHandler(a).load(song, 0).getBitmap());
    }

    @Test
    public void flingsOpenActionCenterSettingsAndStartUnlessTurnedOff() {
        float[] p = at(emptyCell());
        // A 200 px drag to the left over an empty cell, in three events 10 ms apart, counts as a
        // fling.
        gesture(false, p, new float[]{p[0] - 100, p[1]}, new float[]{p[0] - 200, p[1]});
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_action_center).getVisibility());
        gesture(false, p, new float[]{p[0] + 100, p[1]}, new float[]{p[0] + 200, p[1]});
        assertEquals(ActivityLauncherSettings.class.getName(), started().getComponent().getClassName());
        // With gestures turned off, an upward fling leaves the start menu hidden; with them on
        // again, the same fling opens it.
        PreferenceUtils.setGestureEnabled(app, false);
        gesture(false, p, new float[]{p[0], p[1] - 100}, new float[]{p[0], p[1] - 200});
        assertEquals(View.GONE, a.findViewById(R.id.rl_start).getVisibility());
        PreferenceUtils.setGestureEnabled(app, true);
        gesture(false, p, new float[]{p[0], p[1] - 100}, new float[]{p[0], p[1] - 200});
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_start).getVisibility());
    }

    @Test
    public void clocksFollowThe12Or24HourSetting() throws Exception {
        TextView taskbar = a.findViewById(R.id.tv_taskbar_time);
        // The default settings give 12-hour time with AM or PM.
        assertTrue(taskbar.getText().toString(), taskbar.getText().toString().matches("\\d{1,2}:\\d\\d [AP]M"));
        taskbar.performClick();
        idle(0.5);
        TextView flyout = a.findViewById(R.id.date_text);
        assertTrue(flyout.getText().toString(), flyout.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d [AP]M"));
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // The clocks pick up the changed setting within 1.5 s of looper time.
        idle(1.5);
        assertTrue(taskbar.getText().toString(), taskbar.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(flyout.getText().toString(), flyout.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d"));
    }
}
