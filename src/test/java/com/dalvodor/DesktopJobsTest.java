package com.dalvodor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import data.db.AdsItem;
import data.model.DesktopItem;
import host.LocalSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The desktop as a new user runs it: icons, their menus, the Personalize menu, folders, widgets, gestures, clock. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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
        pm.addActivityIfNotPresent(main);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, f);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        d = a.findViewById(R.id.desktop);
    }

    static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private void touch(int action, float[] p, long down, long at) {
        d.dispatchTouchEvent(MotionEvent.obtain(down, at, action, p[0], p[1], 0));
    }

    /** Centre of the cell i (cells run down the columns). */
    private float[] at(int i) {
        int rows = (d.getHeight() - d.pad) / d.cellSize;
        return new float[]{d.pad + (i / rows) * d.cellSize + d.cellSize / 2f, d.pad + (i % rows) * d.cellSize + d.cellSize / 2f};
    }

    private int cell(String label) {
        for (int i = 0; i < d.mViews.size(); i++) if (label.equals(d.mViews.get(i).label) && !"AppEmpty".equals(d.mViews.get(i).type)) return i;
        return -1;
    }

    private int emptyCell() {
        int i = 0;
        while (!"AppEmpty".equals(d.mViews.get(i).type)) i++;
        return i;
    }

    private void press(int i, boolean longPress) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at(i), t, t);
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, at(i), t, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long press on cell i, then the popup's row that reads text. */
    private void menuRow(int i, String text) {
        press(i, true);
        View v = find(d.getChildAt(d.getChildCount() - 1), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && (text == null ? v instanceof EditText : ((TextView) v).getText().toString().equals(text))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void shot(View v, String name) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        new java.io.File("/tmp/deskshots").mkdirs();
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/deskshots/" + name + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void desktopShowsTheStoredItemsAndATapOpensOne() {
        for (String label : new String[]{"User", "This PC", "Recycle Bin", "Theme", "WhatsApp", "YouTube", "Google"}) {
            assertNotNull(label, d.mViews.get(cell(label)).icon);
        }
        press(cell("WhatsApp"), false);
        assertEquals("com.whatsapp/.Main", shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
    }

    @Test
    public void appMenuRemovesUninstallsAndOpens() throws Exception {
        menuRow(cell("YouTube"), "Uninstall");
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.google.android.youtube", uninstall.getDataString());
        menuRow(cell("WhatsApp"), "Open");
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        menuRow(cell("WhatsApp"), "Remove from desktop");
        assertEquals(-1, cell("WhatsApp"));
        assertEquals(0, AdsItem.getItemByLabel("WhatsApp", "Desktop").size());
        menuRow(cell("Google"), "Change icon");
        System.out.println("DESK toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemIconMenuShowsPropertiesAndRemoves() throws Exception {
        menuRow(cell("This PC"), "Properties");
        Dialog props = ShadowDialog.getLatestDialog();
        assertTrue(props.isShowing());
        shot(props.getWindow().getDecorView(), "props");
        menuRow(cell("Recycle Bin"), "Empty Recycle Bin");
        System.out.println("DESK toast " + ShadowToast.getTextOfLatestToast());
        menuRow(cell("This PC"), "Remove");
        assertEquals(-1, cell("This PC"));
        assertEquals(0, AdsItem.getItemByLabel("This PC", "Desktop").size());
        d.refreshAppGrid();
        assertEquals(-1, cell("This PC"));
        menuRow(cell("User"), "Open");
        System.out.println("DESK open user " + shadowOf(app).getNextStartedActivity() + " " + ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalizeMenu() throws Exception {
        int empty = emptyCell();
        menuRow(empty, "Wallpapers");
        shot(a.getWindow().getDecorView(), "wall");
        press(0, false);
        menuRow(empty, "Colors");
        System.out.println("DESK colors " + shadowOf(app).getNextStartedActivity());
        menuRow(empty, "Desktop icons");
        Dialog icons = ShadowDialog.getLatestDialog();
        shot(icons.getWindow().getDecorView(), "icons");
        menuRow(empty, "Themes");
        System.out.println("DESK themes " + shadowOf(app).getNextStartedActivity());
        menuRow(empty, "Lock screen");
        System.out.println("DESK lock " + shadowOf(app).getNextStartedActivity());
        menuRow(empty, "More apps");
        System.out.println("DESK more " + shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dragStoresThePlace() throws Exception {
        int from = cell("Google"), to = emptyCell();
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at(from), t, t);
        touch(MotionEvent.ACTION_MOVE, new float[]{at(from)[0] + 30, at(from)[1] + 30}, t, t + 100);
        touch(MotionEvent.ACTION_MOVE, at(to), t, t + 200);
        touch(MotionEvent.ACTION_UP, at(to), t, t + 300);
        assertEquals(to, cell("Google"));
        d.refreshAppGrid();
        assertEquals(to, cell("Google"));
    }

    private void drag(int from, int to) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at(from), t, t);
        touch(MotionEvent.ACTION_MOVE, new float[]{at(from)[0] + 30, at(from)[1] + 30}, t, t + 100);
        touch(MotionEvent.ACTION_MOVE, at(to), t, t + 200);
        touch(MotionEvent.ACTION_UP, at(to), t, t + 300);
    }

    private void fling(float dx, float dy) {
        float[] p = at(emptyCell());
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p, t, t);
        touch(MotionEvent.ACTION_MOVE, new float[]{p[0] + dx / 2, p[1] + dy / 2}, t, t + 10);
        touch(MotionEvent.ACTION_UP, new float[]{p[0] + dx, p[1] + dy}, t, t + 20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void folders() throws Exception {
        menuRow(emptyCell(), "New folder");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), null)).setText("Games");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag(cell("WhatsApp"), cell("Games"));
        assertEquals(-1, cell("WhatsApp"));
        assertEquals(1, AdsItem.getItemByLabel("WhatsApp", "Games").size());
        press(cell("Games"), false);
        idle(0.5);
        FolderView fv = d.findViewById(R.id.folderView);
        System.out.println("DESK fv " + fv.getWidth() + "x" + fv.getHeight() + " " + fv.mViews.size() + " " + fv.mViews.get(0).label);
        shot(a.getWindow().getDecorView(), "folder");
        d.findViewById(R.id.ws_cover).performClick();
        System.out.println("DESK closed " + d.findViewById(R.id.folderView));
        press(cell("Games"), false);
        idle(0.5);
        fv = d.findViewById(R.id.folderView);
        long t = SystemClock.uptimeMillis();
        fv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fv.pad + 40, fv.pad + 40, 0));
        fv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, fv.pad + 40, fv.pad + 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DESK launched " + shadowOf(app).getNextStartedActivity() + " window " + d.findViewById(R.id.folderView));
        menuRow(cell("Games"), "Rename");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), null)).setText("Play");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DESK renamed " + cell("Play") + " " + AdsItem.getItemByLabel("WhatsApp", "Play").size());
        menuRow(cell("Play"), "Remove");
        System.out.println("DESK removed " + cell("Play") + " " + AdsItem.getItemByLabel("WhatsApp", "Play").size() + AdsItem.getItemByLabel("Play", "Desktop").size());
    }

    @Test
    public void widgets() throws Exception {
        menuRow(emptyCell(), "Add widgets");
        View panel = d.getChildAt(d.getChildCount() - 1);
        View v = find(panel, "Launcher widgets");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DESK dialog " + dialog.isShowing() + " " + dialog.getListView().getCount());
        for (int i : new int[]{0, 1, 2, 4, 6}) dialog.getListView().performItemClick(null, i, i);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(8);
        shot(a.getWindow().getDecorView(), "wdesk");
        System.out.println("DESK widgets " + a.batteryWidget + a.weatherWidget + a.searchWidget + a.storageWidget + " " + d.getChildCount());
        dump(d, "");
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println("DESK " + ind + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void gestures() throws Exception {
        fling(-200, 0);
        System.out.println("DESK left " + a.findViewById(R.id.ll_action_center).getVisibility());
        fling(200, 0);
        System.out.println("DESK right " + shadowOf(app).getNextStartedActivity());
        fling(0, -200);
        System.out.println("DESK up " + a.findViewById(R.id.rl_start).getVisibility());
    }

    @Test
    public void clock() throws Exception {
        TextView clock = a.findViewById(R.id.tv_taskbar_time);
        System.out.println("DESK clock " + clock.getText());
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.System.TIME_12_24, "24");
        idle(1.5);
        System.out.println("DESK clock " + clock.getText());
        clock.performClick();
        idle(1);
        TextView date = a.findViewById(R.id.date_text);
        System.out.println("DESK date " + date.getText());
    }
}
