package com.welrovan.win10.background;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.welrovan.win10.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper panel on the desktop, the wallpaper store and its full-screen view. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = LocalSettings.pointAtThisMachine(app);
    }

    static void idle(int quarters) throws InterruptedException {
        for (int i = 0; i < quarters; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The activity the given one started for a result: checks its class and request code and runs it. */
    static <T extends Activity> T started(Activity from, Class<T> type, int request) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses an empty spot of the desktop and opens the wallpaper panel from its menu. */
    private MainActivity openWallpaperPanel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        View desk = main.desktopView;
        long t = SystemClock.uptimeMillis();
        desk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desk.getWidth() - 5, desk.getHeight() - 5, 0));
        idle(4);
        clickText(desk, app.getString(com.welrovan.win10.R.string.wallpapers));
        idle(1);
        return main;
    }

    private ActivityFullScreenView fullScreen(Intent intent) throws InterruptedException {
        ActivityFullScreenView view = Robolectric.buildActivity(ActivityFullScreenView.class, intent).setup().get();
        for (int i = 0; i < 40 && view.bitmap == null; i++) idle(1);
        assertEquals(View.VISIBLE, view.llSetWallpaper.getVisibility());
        return view;
    }

    @Test
    public void storeWallpaperIsSetAndTheLauncherTakesIt() throws Exception {
        MainActivity main = openWallpaperPanel();
        clickText(main.desktopView, app.getString(com.welrovan.win10.R.string.i26));
        SelectionBackground store = started(main, SelectionBackground.class, 22);
        for (int i = 0; i < 40 && store.photosList.isEmpty(); i++) idle(1);
        GridView grid = store.gridView;
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowActivity.IntentForResult next = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(10, next.requestCode);
        assertEquals(base + "wallpaper_store/images/w2.png", next.intent.getStringExtra(ActivityFullScreenView.TAG_SEL_IMAGE));

        ActivityFullScreenView view = fullScreen(next.intent);
        view.llSetWallpaper.performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(view.bitmap.getWidth(), set.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());

        shadowOf(store).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        MainActivity.setWallpaper = false;
        shadowOf(main).receiveResult(new Intent(main, SelectionBackground.class), Activity.RESULT_OK, null);
        assertTrue(MainActivity.setWallpaper);
    }

    @Test
    public void galleryPictureFromThePanelBecomesTheWallpaper() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openWallpaperPanel();
        clickText(main.desktopView, app.getString(com.welrovan.win10.R.string.gallery));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(200, pick.requestCode);

        File picture = new File(Environment.getExternalStorageDirectory(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(60, set.getWidth());
    }

    @Test
    public void downloadSavesToTheGalleryAndShareOffersTheFile() throws Exception {
        ActivityFullScreenView view = fullScreen(new Intent(app, ActivityFullScreenView.class)
                .putExtra(ActivityFullScreenView.TAG_SEL_IMAGE, base + "wallpaper_store/images/w3.png"));
        view.llDownloadWallpaper.performClick();
        for (int i = 0; i < 20 && shadowOf(app).getBroadcastIntents().isEmpty(); i++) idle(1);
        assertEquals("android.intent.action.WALLPAPERDOWNLOADED", shadowOf(app).getBroadcastIntents().get(0).getAction());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new WallpaperPreferences(app).getGalleryName());
        assertEquals(1, folder.list().length);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        view.llShare.performClick();
        Intent chooser = null;
        for (int i = 0; i < 20 && chooser == null; i++) {
            idle(1);
            chooser = shadowOf(view).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("ShareWallpaper.jpg"));
    }

    @Test
    public void storeOrSaveFailureIsToldAndReleasesTheScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wallpaper_store_url", base + "gone/").commit();
        SelectionBackground store = Robolectric.buildActivity(SelectionBackground.class).setup().get();
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) idle(1);
        assertEquals(app.getString(2131624135), ShadowToast.getTextOfLatestToast());

        ActivityFullScreenView view = fullScreen(new Intent(app, ActivityFullScreenView.class)
                .putExtra(ActivityFullScreenView.TAG_SEL_IMAGE, base + "wallpaper/images/w1.png"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, new WallpaperPreferences(app).getGalleryName()).createNewFile();
        view.llDownloadWallpaper.performClick();
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog().isShowing(); i++) idle(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(0x7f0e012a), ShadowToast.getTextOfLatestToast());
    }
}
