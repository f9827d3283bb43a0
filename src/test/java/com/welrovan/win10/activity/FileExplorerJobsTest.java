/*
 * Drives the file explorer with the same taps, long presses and dialog buttons a user makes, then
 * checks both the fragment's listing and the real files on external storage. setUp builds a Docs
 * folder holding sub, a.txt and b.txt, starts MainActivity, opens This PC from the desktop and
 * walks into Docs, so every test begins there with f as the open explorer. The static helpers act
 * as the user's hands: each performs a click or touch, then idles the main looper so posted work
 * and dialogs settle before the next step. names gives the adapter order, which open and row use
 * as list positions.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvodor.DesktopView;
import com.welrovan.win10.R;
import com.welrovan.win10.model.FileEntry;
import com.welrovan.win10.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import data.util.ItemRepository;
import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file explorer as a new user opens it from the desktop, on files in Robolectric's external storage. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerJobsTest {
    private Application app;
    private File docs;
    private MainActivity main;
    private FileExplorerFragment f;

    @After
    public void closeReplyServer() {
        // httpServer is a static field, so it outlives each test's activity; shutting it down and
        // clearing it keeps the next test from starting with this test's server.
        FileExplorerFragment.httpServer.onDestroy();
        FileExplorerFragment.httpServer = null;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        // Granted before the activity is built, because its whole setup runs inside
        // buildActivity().setup().
        shadowOf(app).grantPermissions(MainActivity.STORAGE_PERMISSION);
        docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        new File(docs, "sub").mkdirs();
        Files.write(new File(docs, "a.txt").toPath(), "A".getBytes());
        Files.write(new File(docs, "b.txt").toPath(), "B".getBytes());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the new desktop finish its posted start-up work before it
        // is tapped.
        idle(2);
        // This PC, then drive C, then Docs; tests that climb out with Back pass through these
        // levels in reverse.
        f = openFromDesktop(main, "This PC");
        click(f, R.id.btn_drive_c);
        open(f, "Docs");
    }

    @Test
    public void thisPcListsAFolderOpensASubfolderAndGoesBack() throws Exception {
        // Folders come before files, so sub leads even though it sorts after a.txt and b.txt.
        assertEquals(Arrays.asList("sub", "a.txt", "b.txt"), names(f));
        assertEquals(docs.getPath(), f.folderpath.getText().toString());
        open(f, "sub");
        assertEquals(new File(docs, "sub"), f.currentDir);
        click(f, R.id.btn_back);
        assertEquals(docs, f.currentDir);
        // From Docs, two more Backs reach the This PC view, whose path bar shows that label
        // instead of a path.
        click(f, R.id.btn_back);
        click(f, R.id.btn_back);
        assertEquals("This PC", f.folderpath.getText().toString());
        assertEquals(View.VISIBLE, f.thisPcLayout.getVisibility());
    }

    @Test
    public void newFolderIsMadeInTheCurrentFolderAndATakenNameKeepsTheDialog() throws Exception {
        AlertDialog d = newFolder("New");
        assertFalse(d.isShowing());
        assertTrue(new File(docs, "New").isDirectory());
        assertTrue(names(f).contains("New"));
        // sub already exists, so the dialog stays up and the error sits on its input field.
        d = newFolder("sub");
        assertTrue(d.isShowing());
        assertEquals("sub cannot be created here", String.valueOf(((EditText) d.findViewById(R.id.et_dialog_input)).getError()));
    }

    @Test
    public void copyAndCutArePastedIntoAnotherFolderAndATakenNameIsRefused() throws Exception {
        longPress(f, "a.txt", null);
        click(f, R.id.btn_copy);
        // paste opens sub before pasting, so afterwards the fragment is inside sub and must step
        // Back to Docs.
        paste("sub");
        assertTrue(new File(docs, "sub/a.txt").exists() && new File(docs, "a.txt").exists());
        click(f, R.id.btn_back);
        longPress(f, "b.txt", null);
        click(f, R.id.btn_cut);
        paste("sub");
        // This is sub's listing: the earlier copy of a.txt plus the b.txt just moved in.
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(f));
        assertFalse(new File(docs, "b.txt").exists());
        click(f, R.id.btn_back);
        // Cutting a.txt now clashes with the copy placed in sub, so the paste is refused with a
        // toast and the original stays.
        longPress(f, "a.txt", null);
        click(f, R.id.btn_cut);
        paste("sub");
        assertEquals("a.txt already exists in sub", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(docs, "a.txt").exists());
    }

    @Test
    public void renameGivesTheLongPressedFileTheTypedName() throws Exception {
        longPress(f, "a.txt", null);
        click(f, R.id.btn_rename);
        // The rename dialog has no et_dialog_input; its text field is the first child of the
        // dialog's custom frame.
        ViewGroup input = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ((EditText) input.getChildAt(0)).setText("c.txt");
        ok();
        assertEquals(Arrays.asList("sub", "b.txt", "c.txt"), names(f));
        // Reading c.txt back shows the rename kept a.txt's content.
        assertEquals("A", new String(Files.readAllBytes(new File(docs, "c.txt").toPath())));
    }

    @Test
    public void propertiesShowTheLongPressedFile() throws Exception {
        longPress(f, "b.txt", null);
        click(f, R.id.btn_properties);
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(message, message.contains("b.txt") && message.contains(docs.getPath()));
    }

    @Test
    public void deleteMovesToTheRecycleBinOpenedFromTheDesktopWhichIsNeverItselfDeletedAndEmptyingClearsIt() throws Exception {
        longPress(f, "a.txt", null);
        click(f, R.id.btn_delete);
        assertEquals(Arrays.asList("sub", "b.txt"), names(f));
        click(f, R.id.btn_back);
        // Deleting the Recycle Bin row is refused with a toast instead.
        longPress(f, "Recycle Bin", null);
        click(f, R.id.btn_delete);
        assertEquals("Recycle Bin cannot be deleted", ShadowToast.getTextOfLatestToast());
        // The explorer is minimized so the desktop, not the window over it, takes the next tap.
        click(f, R.id.btn_minimize);
        FileExplorerFragment bin = openFromDesktop(main, "Recycle Bin");
        assertEquals(Arrays.asList("a.txt"), names(bin));
        click(bin, R.id.btn_minimize);
        // Emptying is a long press on the desktop icon, a pick from its menu by label, and OK; the
        // bin folder is kept, only emptied.
        tap(main.desktopView, "Recycle Bin", true);
        clickText(main.desktopView, main.getString(com.ralnerex.launcher.win10.themes.windows.launcher.R.string.i8));
        ok();
        assertEquals(0, AppUtils.getRecyceBin().list().length);
        assertTrue(AppUtils.getRecyceBin().isDirectory());
    }

    @Test
    public void selectAllThenCopyPastesEverySelectedEntry() throws Exception {
        click(f, R.id.btn_more);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // Select all marks every adapter entry, the sub folder included, so the copy takes all
        // three.
        menu.getContentView().findViewById(R.id.menu_select_all_row).performClick();
        for (FileEntry e : f.adapter.files) assertTrue(e.isSelected());
        click(f, R.id.btn_copy);
        click(f, R.id.btn_back);
        open(f, "Documents");
        click(f, R.id.btn_paste);
        ok();
        assertEquals(Arrays.asList("sub", "a.txt", "b.txt"), names(f));
    }

    @Test
    public void zipAndUnzipFromTheLongPressMenu() throws Exception {
        longPress(f, "a.txt", "Zip");
        assertTrue(names(f).contains("a.txt.zip"));
        new File(docs, "a.txt").delete();
        longPress(f, "a.txt.zip", "Unzip");
        assertEquals("A", new String(Files.readAllBytes(new File(docs, "a.txt").toPath())));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(docs, "bad.zip")))) {
            // The entry name climbs one level above the folder it is unpacked into; the test
            // checks nothing lands there and an error dialog appears.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write(1);
        }
        // Re-reads Docs so the zip written straight to disk is in the listing before row looks it
        // up.
        refresh();
        longPress(f, "bad.zip", "Unzip");
        assertFalse(new File(docs.getParentFile(), "evil.txt").exists());
        assertEquals(main.getString(R.string.error), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void aPictureOpensTheImageViewerOnThePicturesOfItsFolder() throws Exception {
        for (String name : new String[]{"p1.png", "p2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(docs, name))) {
                // Both files receive PNG data; only their name extensions differ.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        refresh();
        open(f, "p2.jpg");
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityImageViewer viewer = Robolectric.buildActivity(ActivityImageViewer.class, started).setup().get();
        // The TreeSet sorts and de-duplicates, so only which paths the viewer holds is compared,
        // not their order.
        assertEquals(Arrays.asList(new File(docs, "p1.png").getPath(), new File(docs, "p2.jpg").getPath()), new ArrayList<>(new TreeSet<>(viewer.image_paths)));
        assertEquals(new File(docs, "p2.jpg").getPath(), viewer.image_paths.get(viewer.viewPager.getCurrentItem()));
        viewer.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser, whose EXTRA_INTENT carries the ACTION_SEND with the
        // picture as its stream.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("/Docs/p2.jpg"));
        viewer.findViewById(R.id.iv_image_back).performClick();
        assertTrue(viewer.isFinishing());
        String unlisted = new File(docs, "gone/p3.png").getPath(); // a folder that can't be listed
        // For a file whose folder cannot be listed, the viewer's list is just that one path.
        viewer = Robolectric.buildActivity(ActivityImageViewer.class, new Intent(app, ActivityImageViewer.class).putExtra("image_path", unlisted)).setup().get();
        assertEquals(Arrays.asList(unlisted), viewer.image_paths);
    }

    // ---- the user's hands ----

    private AlertDialog newFolder(String name) throws Exception {
        click(f, R.id.btn_new_folder);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_dialog_input)).setText(name);
        ok();
        // Returned so the caller can see whether OK closed it or it stayed open with an error.
        return d;
    }

    private void paste(String into) throws Exception {
        open(f, into);
        click(f, R.id.btn_paste);
        ok();
    }

    private void refresh() throws Exception {
        // Re-reads the current folder so files written directly on disk reach the adapter.
        f.refresh();
        idle(1);
    }

    /** The OK of the dialog on screen. */
    public static void ok() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One second of looper time follows so work posted by the button's handler runs before the
        // next assertion.
        idle(1);
    }

    public static void idle(double seconds) throws InterruptedException {
        // seconds * 4 quarter-second steps, each after a 100 ms real sleep that lets background
        // threads post back: idle(2) is 8 steps, 2 s of looper time and about 0.8 s real; idle(0)
        // runs none.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Taps (or long-presses) the desktop cell holding the item with this label. */
    public static void tap(DesktopView d, String label, boolean longPress) throws Exception {
        int cell = ItemRepository.convertDpToPixel(d.getContext(), 80), pad = ItemRepository.convertDpToPixel(d.getContext(), 10);
        // Items fill the desktop column by column; the desktop must be laid out at least pad +
        // cell tall for rows to be above zero.
        int rows = (d.getHeight() - pad) / cell;
        for (int i = 0; i < d.mViews.size(); i++) {
            if (label.equals(d.mViews.get(i).label)) {
                // With rows = 5, index 7 sits in column 7 / 5 = 1 and row 7 % 5 = 2, so the touch
                // lands at pad + cell + cell / 2 across and pad + 2 * cell + cell / 2 down, the
                // middle of that cell.
                float x = pad + i / rows * cell + cell / 2f, y = pad + i % rows * cell + cell / 2f;
                long t = SystemClock.uptimeMillis();
                d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // A long press holds the finger down for one second of looper time; a plain tap
                // lifts at once, as idle(0) runs no steps.
                idle(longPress ? 1 : 0);
                d.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                idle(1);
                return;
            }
        }
        throw new AssertionError(label + " not on the desktop");
    }

    /** A new user's first opening: the name prompt, then the explorer on the item. */
    public static FileExplorerFragment openFromDesktop(MainActivity a, String label) throws Exception {
        tap(a.desktopView, label, false);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // A showing name prompt is accepted as it stands; when none shows, the tap already opened
        // the explorer.
        if (name != null && name.isShowing()) name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        return (FileExplorerFragment) a.getFragmentManager().findFragmentByTag("fragment");
    }

    public static void click(FileExplorerFragment f, int id) throws Exception {
        f.getView().findViewById(id).performClick();
        idle(1);
    }

    public static void open(FileExplorerFragment f, String name) throws Exception {
        // The position passed is the entry's adapter index, the same one names reports.
        f.explorerListView.performItemClick(row(f, name), names(f).indexOf(name), 0);
        idle(1);
    }

    /** Long-presses a row; with an item name, picks it from the context menu that opens. */
    public static void longPress(FileExplorerFragment f, String name, String menuItem) throws Exception {
        row(f, name).performLongClick();
        idle(1);
        // With no item asked for, the menu is just dismissed, so the toolbar buttons then act on
        // the pressed file.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        if (menuItem == null) {
            menu.dismiss();
            return;
        }
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (menuItem.equals(String.valueOf(items.getAdapter().getItem(i)))) shadowOf(items).performItemClick(i);
        }
        // Two seconds give a picked job such as zip or unzip time to finish.
        idle(2);
    }

    public static void layout(FileExplorerFragment f) {
        View decor = f.getActivity().getWindow().getDecorView();
        // Measuring and laying out the whole window gives the ListView child row views to press.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Lets the main looper and the app's threads run until the condition holds (15 s at most). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms for at most 150 rounds, 15 s of looper time, stopping once the
        // condition holds; the final assert fails if it never did.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    public static View row(FileExplorerFragment f, String name) {
        layout(f);
        ListView list = f.explorerListView;
        // Children exist only for visible rows, so the adapter index is shifted by the first
        // visible position; a row outside that window gives null.
        return list.getChildAt(names(f).indexOf(name) - list.getFirstVisiblePosition());
    }

    public static List<String> names(FileExplorerFragment f) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < f.adapter.getCount(); i++) names.add(((FileEntry) f.adapter.getItem(i)).getName());
        return names;
    }

    /** Clicks the nearest tagged ancestor of the text view that shows this text (a popup menu row). */
    private static boolean clickText(View v, String text) throws Exception {
        // Only a shown text view matches; the climb expects an ancestor tagged with an Integer.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            while (!(v.getTag() instanceof Integer)) v = (View) v.getParent();
            v.performClick();
            idle(1);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
