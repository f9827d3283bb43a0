/*
 * Robolectric tests that drive the launcher's MainActivity and the screens it starts for a result,
 * through static helpers that other test classes import too. launcher() builds and sets up a
 * MainActivity, records its controller in a shared list and lets the main looper run; tearDown
 * calls closeLaunchers, which destroys every recorded one, so launchers must be started only
 * through launcher(). A typical flow clicks something, calls started() to check and build the
 * screen that was opened, acts on that screen, then calls returnResult() to deliver its result
 * back. idle() interleaves real sleeps with looper time, so both background threads and posted
 * main-thread tasks make progress.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.win10.R;
import com.welrovan.win10.background.SelectionBackground;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;

import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's other screens: themes, colours, settings, hidden apps with PIN, the app picker and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    /**
     * Static, so that launchers started by any test class using these helpers are all closed by
     * the same closeLaunchers call.
     */
    private static final List<ActivityController<MainActivity>> launchers = new ArrayList<>();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test builds a launcher, so every screen the test opens sees these local
        // settings.
        LocalSettings.pointAtThisMachine(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Each round sleeps 40 ms of real time so background threads can move, then advances the
     * paused main looper by 250 ms and runs whatever falls due; idle(4) therefore moves the looper
     * clock by one second and idle(20) by five.
     */
    public static void idle(int quarters) throws InterruptedException {
        for (int i = 0; i < quarters; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Runs the activity the given one started for a result, after checking its class and request code. */
    public static <T extends Activity> T started(Activity from, Class<T> type, int request) {
        // Reading the shadow's queue consumes the entry, so each call checks the next
        // start-for-result in the order the activity made them.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        // The new activity is built from the very intent the caller sent, so it receives the
        // caller's extras, and setup() takes it through create, start and resume.
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the finished activity's result back to the one that started it. */
    public static void returnResult(Activity from, Activity to) {
        // The screen must already have called finish(); its result code and data are then fed to
        // the caller's onActivityResult, matched by the intent that started it.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the shown row that carries the text. */
    public static boolean clickText(View v, String text) {
        // Only a shown TextView whose whole text equals the given text matches; the click then
        // goes to the nearest ancestor that has a click listener, since list rows usually listen
        // on the row and not on the label.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v.performClick();
        }
        // Depth-first search over the children; the first match is clicked and stops the search,
        // and false means no shown view carried the text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    public static MainActivity launcher() throws InterruptedException {
        // After setup the looper gets five seconds of simulated time, so start-up work finishes
        // before the test touches the launcher.
        launchers.add(Robolectric.buildActivity(MainActivity.class).setup());
        idle(20);
        return launchers.get(launchers.size() - 1).get();
    }

    /** Closes the launchers the test started, so their servers free their ports. */
    public static void closeLaunchers() {
        for (ActivityController<MainActivity> launcher : launchers) launcher.pause().stop().destroy();
        launchers.clear();
    }

    @After
    public void tearDown() {
        closeLaunchers();
    }

    /** Long-presses an empty spot of the desktop and taps the named entry of its menu. */
    public static void desktopMenu(MainActivity main, int entry) throws InterruptedException {
        View desk = main.desktopView;
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN five pixels inside the bottom-right corner, a spot with no icon; no
        // ACTION_UP follows, so the press counts as long once idle(4) lets a second of looper time
        // pass.
        desk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desk.getWidth() - 5, desk.getHeight() - 5, 0));
        idle(4);
        // The assertion fails if the menu did not open or has no entry with that text.
        assertTrue(clickText(desk, main.getString(entry)));
        idle(1);
    }

    private void install(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers an activity with a MAIN/LAUNCHER filter in the shadow package manager, so
        // launcher app queries find it; it must run before launcher() for the app to appear in the
        // list.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    /**
     * Position of the AppItem with the given package in the launcher's app list, skipping entries
     * of other types; -1 when it is absent, which is how hidden apps are detected.
     */
    private static int indexOf(MainActivity main, String pkg) {
        for (int i = 0; i < main.appList.size(); i++) {
            if (main.appList.get(i) instanceof AppItem && pkg.equals(((AppItem) main.appList.get(i)).pkg)) return i;
        }
        return -1;
    }

    private static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a view holder, so callers scroll to a position before
        // reading it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void themesListFromTheCatalogueOpenAThemeOrApplyTheDefault() throws Exception {
        // Installed before the launcher starts, so the theme list can recognise this theme as
        // present.
        install("com.example.theme.blue");
        MainActivity main = launcher();
        desktopMenu(main, R.string.themes);
        ActivityThemes themes = started(main, ActivityThemes.class, 20);
        RecyclerView list = themes.findViewById(R.id.list);
        // Waits up to forty rounds, ten seconds of looper time, for the catalogue to fill at least
        // three rows.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < 3; i++) idle(1);
        assertEquals("Blue Sky", ((TextView) row(list, 1).findViewById(R.id.app_name)).getText().toString());

        // Row 1 is the installed theme, so clicking it starts that theme's own package.
        row(list, 1).findViewById(R.id.rl_main).performClick();
        assertEquals("com.example.theme.blue", shadowOf(themes).getNextStartedActivity().getComponent().getPackageName());
        // Row 2 starts no activity and shows a dialog instead.
        row(list, 2).findViewById(R.id.rl_main).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the theme app starts the launcher naming itself; the launcher applies it within 10 s
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("pkgeName", "com.example.theme.blue")).setup();
        idle(16);
        assertEquals("com.example.theme.blue", AppUtils.getPkgName(main));
        // calculateTimeDifference measures from the time the launcher stored when it received the
        // new intent; it must be under 10.
        assertTrue(AppUtils.calculateTimeDifference(prefs.getString("onNewIntentCallTime", "0"), false) < 10);
        // Set to 3 beforehand so the reset to -1 by the default theme shows up.
        prefs.edit().putInt("color_pos", 3).commit();
        // Row 0 is the default theme: choosing it finishes the screen, clears the applied theme
        // package and resets the colour choice.
        row(list, 0).findViewById(R.id.rl_main).performClick();
        returnResult(themes, main);
        assertNull(AppUtils.getPkgName(main));
        assertEquals(-1, prefs.getInt("color_pos", 0));
    }

    @Test
    public void chosenColourIsStoredAndTheLauncherPaintsTheStartMenu() throws Exception {
        MainActivity main = launcher();
        desktopMenu(main, R.string.colors);
        // The colours screen is opened with request code 19.
        ActivityColors colors = started(main, ActivityColors.class, 19);
        GridView grid = colors.findViewById(R.id.gv_colors);
        // Selects position 3 with the view the adapter itself builds for it, as a real tap would.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        colors.findViewById(R.id.tv_apply_color).performClick();
        assertEquals(3, prefs.getInt("color_pos", -1));
        returnResult(colors, main);
        // The start menu takes the chosen colour with alpha 0x77 (119 of 255) prefixed to the
        // stored hex digits of colors[3], so a different colour or alpha fails the compare.
        assertEquals(Color.parseColor("#77" + main.colors[3]),
                ((ColorDrawable) main.findViewById(R.id.el_start_menu).getBackground()).getColor());
    }

    @Test
    public void settingsRowsOpenTheirScreensTogglesStoreAndTheLauncherFollows() throws Exception {
        MainActivity main = launcher();
        main.findViewById(R.id.iv_edit_tile).performClick();
        ActivityLauncherSettings settings = started(main, ActivityLauncherSettings.class, 13);
        // Each row pairs a view id with either the activity class its click starts or, for intents
        // without a component, their action; the themes row and the more-apps row both open
        // ActivityThemes.
        Object[][] rows = {{R.id.tv_wallpapers, SelectionBackground.class}, {R.id.tv_colors, ActivityColors.class},
                {R.id.tv_themes, ActivityThemes.class}, {R.id.tv_more_apps, ActivityThemes.class},
                {R.id.tv_lock_screen, ActivityLiveWallpaper.class}, {R.id.tv_tutorial, ActivityDemo.class},
                {R.id.tv_pin_hide_app, SetPinHideApp.class}, {R.id.btn_share, Intent.ACTION_SEND},
                {R.id.tv_notification_access, "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            // Compares class names when the started intent names a component and actions
            // otherwise, so both kinds of row share one loop.
            assertEquals(row[1] instanceof Class ? ((Class<?>) row[1]).getName() : row[1],
                    next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        // These three rows open a dialog instead of a screen; each is dismissed before the next
        // click.
        for (int id : new int[]{R.id.tv_about, R.id.tv_feedback, R.id.tv_default_launcher}) {
            settings.findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            if (id == R.id.tv_about) assertEquals("Version 1.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }

        // Each toggle is paired with the default-preferences key it writes.
        Object[][] toggles = {{R.id.cb_cortana, "isCortanaEnabled"}, {R.id.cb_recent_apps, "isRecentAppsEnabled"},
                {R.id.cb_hidden_taskbar_icons, "isTaskbarIconsHidden"}, {R.id.cb_blur, "isBlurEnabled"},
                {R.id.cb_transparent_taskbar, "isTransparentTaskbar"}, {R.id.cb_fahrenheit, "isFahrenheitUnit"},
                {R.id.cb_gesture, "isGestureEnabled"}, {R.id.cb_push_noti, "isPushNotiEnabled"},
                {R.id.cb_start_launcher, "isStartLauncherEnabled"}, {R.id.cb_lock_file_manager, "isLockFileManager"},
                {R.id.cb_nav_keys, "isNavKeysEnabled"}};
        for (Object[] toggle : toggles) {
            ToggleButton button = settings.findViewById((Integer) toggle[0]);
            button.performClick();
            // The navigation keys toggle asks for confirmation first, and the value is stored only
            // after the positive button is pressed.
            if (toggle[1].equals("isNavKeysEnabled")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle(1);
            }
            // The read falls back to the opposite of the button state, so a key that was never
            // written fails the check.
            assertEquals((String) toggle[1], button.isChecked(), prefs.getBoolean((String) toggle[1], !button.isChecked()));
        }

        // Back finishes the settings screen, which is what lets returnResult hand its result to
        // the launcher.
        settings.onBackPressed();
        returnResult(settings, main);
        // After the result, the launcher applies the toggled settings: the voice button, recent
        // thumbnails and chrome button are gone and the blurred wallpaper view shows.
        assertEquals(View.GONE, main.findViewById(R.id.voiceBtn).getVisibility());
        assertEquals(View.GONE, main.rl_recent_thumbs.getVisibility());
        assertEquals(View.GONE, main.chrome.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.subsampling_imageview).getVisibility());
        // the blurred wallpaper redrawn when no wallpaper can be read keeps no recycled picture
        SubsamplingScaleImageView blurred = main.findViewById(R.id.subsampling_imageview);
        // A 4x4 bitmap is put in main.bmp and shown, so the check below can catch a recycled
        // picture left in the view.
        main.bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blurred.setImage(ImageSource.bitmap(main.bmp));
        // No wallpaper can be read here, so the runnable takes its fallback path.
        assertNull(AppUtils.getWallpaper(main));
        // Run on the test thread so its effects can be checked right after it returns.
        new BlurWallpaperRunnable(new WallpaperLoadRunnable(main, 0)).run();
        // Reads the image view's private bitmap field by reflection; null also passes, only a
        // recycled bitmap fails.
        Bitmap shown = ReflectionHelpers.getField(blurred, "bitmap");
        assertTrue(shown == null || !shown.isRecycled());
        // The bottom layer's background ends with alpha 128 of 255.
        assertEquals(128, Color.alpha(((ColorDrawable) main.bottom_layer.getBackground()).getColor()));
    }

    /**
     * Clicks the hide-apps checkbox, types the PIN into the dialog it opens and confirms; a wrong
     * PIN leaves the checkbox unchecked.
     */
    private static void showHiddenAppsWithPin(ActivityLauncherSettings settings, String pin) throws InterruptedException {
        settings.cb_hide_apps.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_dialog_input)).setText(pin);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
    }

    @Test
    public void pinGuardsShowingTheAppsHiddenFromTheStartMenu() throws Exception {
        install("com.example.notes");
        MainActivity main = launcher();
        // Opens the start menu and gives its app list a second to fill.
        main.start.performClick();
        idle(4);
        int at = indexOf(main, "com.example.notes");
        ((RecyclerView) main.findViewById(R.id.rv_all_app_list)).scrollToPosition(at);
        idle(1);
        // The long-press opens a popup whose hide entry removes the app from the list.
        row(main.findViewById(R.id.rv_all_app_list), at).performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_hide).performClick();
        idle(4);
        assertEquals(-1, indexOf(main, "com.example.notes"));
        // The hidden app's label is what desktop shortcuts are looked up by in the store.
        String label = main.hiddenApps.get(0).name;
        // A shortcut is placed in both the store and the launcher's list, so hideDesktopShortcuts
        // must delete the store row for the hidden app.
        DesktopItem shortcut = new DesktopItem(label, "AppIcon", "com.example.notes", "com.example.notes.Main", false, 0);
        ItemRepository.addItems(Collections.singletonList(shortcut), "Desktop");
        main.desktopItems.add(shortcut);
        main.hideDesktopShortcuts();
        assertTrue("its desktop shortcut is gone from the store too", AdsItem.getItemByLabel(label, "Desktop").isEmpty());

        main.findViewById(R.id.iv_edit_tile).performClick();
        ActivityLauncherSettings settings = started(main, ActivityLauncherSettings.class, 13);
        settings.findViewById(R.id.tv_pin_hide_app).performClick();
        // The PIN screen uses request code 14.
        SetPinHideApp pin = started(settings, SetPinHideApp.class, 14);
        pin.et_enter_pin.setText("1234");
        // Setting a PIN with the confirm field empty marks that field with the error "Empty" and
        // keeps the screen open.
        pin.findViewById(R.id.btn_set_pin).performClick();
        assertEquals("Empty", pin.et_confirm_pin.getError().toString());
        pin.et_confirm_pin.setText("1234");
        pin.findViewById(R.id.btn_set_pin).performClick();
        // Matching PINs finish the screen, and the settings row then offers to change the PIN
        // instead of setting one.
        returnResult(pin, settings);
        assertEquals(settings.getString(R.string.change_hide_app_pin), settings.tv_pin_hide_app.getText().toString());

        settings.tv_pin_hide_app.performClick();
        pin = started(settings, SetPinHideApp.class, 14);
        // Changing the PIN needs the old one; 9999 is rejected with a toast and nothing is stored.
        pin.et_enter_old_pin.setText("9999");
        pin.et_enter_pin.setText("5555");
        pin.et_confirm_pin.setText("5555");
        pin.findViewById(R.id.btn_confirm_pin).performClick();
        assertEquals("Incorrect old Pin", ShadowToast.getTextOfLatestToast());

        pin.et_enter_old_pin.setText("1234");
        pin.findViewById(R.id.btn_confirm_pin).performClick();
        // With the right old PIN, the new one replaces it under hideAppPin.
        assertEquals("5555", prefs.getString("hideAppPin", ""));

        // The old PIN no longer unlocks the hidden apps, while the new one does.
        showHiddenAppsWithPin(settings, "1234");
        assertFalse(settings.cb_hide_apps.isChecked());
        showHiddenAppsWithPin(settings, "5555");
        assertTrue(PreferenceUtils.getShowHiddenApps(app));
        settings.onBackPressed();
        returnResult(settings, main);
        idle(4);
        // Once showing hidden apps is on, the hidden app is back in the launcher's list after the
        // result returns.
        assertTrue(indexOf(main, "com.example.notes") >= 0);
    }

    @Test
    public void appPickerFiltersAndPutsThePickedAppOnTheTaskbar() throws Exception {
        // Two apps are installed so the search below has something to leave out.
        install("com.example.notes");
        install("com.example.maps");
        MainActivity main = launcher();
        main.chrome.performLongClick();
        // The chrome button's long-press popup opens the app picker with request code 12.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layoutOpen).performClick();
        ActivityAppsList picker = started(main, ActivityAppsList.class, 12);
        ListView list = picker.findViewById(R.id.lv_apps);
        int all = list.getAdapter().getCount();
        ((EditText) picker.findViewById(R.id.et_search_apps)).setText(picker.applications.get(0).label.substring(0, 3).toUpperCase());
        assertTrue(list.getAdapter().getCount() < all);
        // Read after filtering, so it names the app in the first filtered row, the one clicked
        // next.
        String pkg = picker.applications.get(0).pkg;
        list.performItemClick(null, 0, 0);
        // The result names the taskbar button being replaced, here "chrome".
        assertEquals("chrome", shadowOf(picker).getResultIntent().getStringExtra("name"));
        returnResult(picker, main);
        main.chrome.performClick();
        // From then on the chrome button launches the picked package.
        assertEquals(pkg, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void tutorialPagesFromTheCatalogueStepAndEnd() throws Exception {
        MainActivity main = launcher();
        main.findViewById(R.id.iv_edit_tile).performClick();
        ActivityLauncherSettings settings = started(main, ActivityLauncherSettings.class, 13);
        settings.findViewById(R.id.tv_tutorial).performClick();
        // The tutorial opens from settings with request code 27.
        ActivityDemo demo = started(settings, ActivityDemo.class, 27);
        ViewPager pager = demo.demo_view_pager;
        // Waits up to forty rounds for the pages from the catalogue to arrive.
        for (int i = 0; i < 40 && pager.getAdapter() == null; i++) idle(1);
        assertEquals(3, pager.getAdapter().getCount());
        // Leaving the first page shows the back button.
        demo.nxt.performClick();
        assertEquals(View.VISIBLE, demo.prev.getVisibility());
        demo.prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Two steps from page 0 reach the last of the three pages, where next is hidden and the
        // start button shows.
        demo.nxt.performClick();
        demo.nxt.performClick();
        assertEquals(View.VISIBLE, demo.start_button.getVisibility());
        assertEquals(View.GONE, demo.nxt.getVisibility());
        demo.start_button.performClick();
        returnResult(demo, settings);
        // Finishing the tutorial stores that it should not be shown again; the read defaults to
        // true, so a missing key fails.
        assertFalse(prefs.getBoolean("isShowDemo", true));
    }
}
