/*
 * Robolectric tests of the wallpaper flows: the desktop panel, the wallpaper store, the
 * full-screen view with its set, download and share actions, and picking a gallery picture. They
 * reuse the launcher, idle, started and returnResult helpers of ScreensJobsTest, and tearDown
 * closes launchers through them. The base string from LocalSettings is prefixed to the relative
 * image paths the store and the full-screen view use. wallpaper() reads back whatever bitmap the
 * shadow WallpaperManager recorded as the system wallpaper, which is how each set action is
 * checked.
 */
package com.welrovan.win10.background;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import host.LocalSettings;

import static com.welrovan.win10.activity.ScreensJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // The returned base is what store image paths such as wallpaper_store/images/w2.png are
        // appended to.
        base = LocalSettings.pointAtThisMachine(app);
    }

    @After
    public void tearDown() {
        closeLaunchers();
    }

    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private ActivityFullScreenView fullScreen(Intent intent) throws InterruptedException {
        ActivityFullScreenView view = Robolectric.buildActivity(ActivityFullScreenView.class, intent).setup().get();
        // Polls up to forty rounds for the picture to load; the set-wallpaper button must then be
        // visible.
        for (int i = 0; i < 40 && view.bitmap == null; i++) idle(1);
        assertEquals(View.VISIBLE, view.llSetWallpaper.getVisibility());
        return view;
    }

    private ActivityFullScreenView fullScreen(String image) throws InterruptedException {
        // The full-screen view gets the absolute image location through the TAG_SEL_IMAGE extra.
        return fullScreen(new Intent(app, ActivityFullScreenView.class).putExtra(ActivityFullScreenView.TAG_SEL_IMAGE, base + image));
    }

    @Test
    public void storeWallpaperIsSetAndTheLauncherTakesIt() throws Exception {
        MainActivity main = launcher();
        desktopMenu(main, R.string.wallpapers);
        // The panel entry with text i26 opens the store with request code 22.
        assertTrue(clickText(main.desktopView, app.getString(R.string.i26)));
        SelectionBackground store = started(main, SelectionBackground.class, 22);
        for (int i = 0; i < 40 && store.photosList.isEmpty(); i++) idle(1);
        GridView grid = store.gridView;
        // The store lists four pictures; item 1 opens w2.png with request code 10.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowActivity.IntentForResult next = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(10, next.requestCode);
        assertEquals(base + "wallpaper_store/images/w2.png", next.intent.getStringExtra(ActivityFullScreenView.TAG_SEL_IMAGE));

        ActivityFullScreenView view = fullScreen(next.intent);
        view.llSetWallpaper.performClick();
        // The set action stores the loaded bitmap as the system wallpaper, so the widths match.
        assertEquals(view.bitmap.getWidth(), wallpaper().getWidth());
        shadowOf(store).receiveResult(next.intent, shadowOf(view).getResultCode(), null);
        // Cleared just before the result returns, so the assertion below can only pass if the
        // launcher sets the flag itself.
        MainActivity.setWallpaper = false;
        returnResult(store, main);
        assertTrue(MainActivity.setWallpaper);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for real
    public void galleryPictureFromThePanelBecomesTheWallpaper() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launcher();
        desktopMenu(main, R.string.wallpapers);
        assertTrue(clickText(main.desktopView, app.getString(R.string.gallery)));
        // The gallery entry fires ACTION_PICK with request code 200.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(200, pick.requestCode);

        File picture = new File(Environment.getExternalStorageDirectory(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 60 by 40 PNG is written to external storage for the launcher to decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The wallpaper is 60 wide only if the picked file itself was decoded and set.
        assertEquals(60, wallpaper().getWidth());
    }

    @Test
    public void downloadSavesToTheGalleryAndShareOffersTheFile() throws Exception {
        ActivityFullScreenView view = fullScreen("wallpaper_store/images/w3.png");
        view.llDownloadWallpaper.performClick();
        // Waits up to twenty rounds for the download to announce itself by broadcast.
        for (int i = 0; i < 20 && shadowOf(app).getBroadcastIntents().isEmpty(); i++) idle(1);
        assertEquals("android.intent.action.WALLPAPERDOWNLOADED", shadowOf(app).getBroadcastIntents().get(0).getAction());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new WallpaperPreferences(app).getGalleryName());
        // Exactly one file lands in the gallery folder under Pictures, and the progress dialog is
        // gone.
        assertEquals(1, folder.list().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // FileProvider caches the storage roots of the test that used it first; a device keeps one root
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        view.llShare.performClick();
        Intent chooser = null;
        // Polls until the share action has started its chooser.
        for (int i = 0; i < 20 && chooser == null; i++) {
            idle(1);
            chooser = shadowOf(view).getNextStartedActivity();
        }
        // The file offered sits in the chooser's inner intent as EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("ShareWallpaper.jpg"));
    }

    @Test
    public void failedDownloadIsToldAndReleasesTheScreen() throws Exception {
        ActivityFullScreenView view = fullScreen("wallpaper/images/w1.png");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A plain file is created where the gallery folder belongs, so saving into it fails.
        pictures.mkdirs();
        new File(pictures, new WallpaperPreferences(app).getGalleryName()).createNewFile();
        view.llDownloadWallpaper.performClick();
        // Waits for the progress dialog to close; a failure must not leave it on screen.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog().isShowing(); i++) idle(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.wallpaper_save_failed), ShadowToast.getTextOfLatestToast());
    }
}
