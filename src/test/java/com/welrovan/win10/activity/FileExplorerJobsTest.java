package com.welrovan.win10.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvodor.DesktopView;
import com.welrovan.win10.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import data.util.ItemRepository;
import host.LocalSettings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FileExplorerJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        shadowOf(app).grantPermissions(MainActivity.STORAGE_PERMISSION);
    }

    static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    static void tap(DesktopView d, String label) {
        int cell = ItemRepository.convertDpToPixel(d.getContext(), 80), pad = ItemRepository.convertDpToPixel(d.getContext(), 10);
        int rows = (d.getHeight() - pad) / cell;
        for (int i = 0; i < d.mViews.size(); i++) {
            if (label.equals(d.mViews.get(i).label)) {
                float x = pad + i / rows * cell + cell / 2f, y = pad + i % rows * cell + cell / 2f;
                long t = SystemClock.uptimeMillis();
                d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                d.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError(label + " not on the desktop");
    }

    @Test
    public void explore() throws Exception {
        System.out.println("X ext=" + Environment.getExternalStorageDirectory());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        DesktopView d = a.desktopView;
        System.out.println("X desk " + d.getWidth() + "x" + d.getHeight());
        tap(d, "This PC");
        idle(1);
        Dialog dlg = ShadowDialog.getLatestDialog();
        System.out.println("X dialog " + dlg);
        ((android.app.AlertDialog) dlg).getButton(-1).performClick();
        idle(2);
        FileExplorerFragment f = (FileExplorerFragment) a.getFragmentManager().findFragmentByTag("fragment");
        System.out.println("X frag " + f + " path=" + f.folderpath.getText() + " thisPc=" + f.thisPcLayout.getVisibility() + " list=" + f.listViewLinearLayout.getVisibility() + " cur=" + f.currentDir + " files=" + f.adapter.getCount());
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Docs/sub").mkdirs();
        new java.io.FileOutputStream(new File(root, "Docs/a.txt")).close();
        f.view.findViewById(R.id.btn_drive_c).performClick();
        idle(1);
        System.out.println("X C: path=" + f.folderpath.getText() + " cur=" + f.currentDir + " files=" + names(f));
        android.widget.ListView lv = f.explorerListView;
        layout(a);
        System.out.println("X lv children=" + lv.getChildCount() + " vis=" + lv.isShown());
        lv.performItemClick(lv.getChildAt(idx(f, "Docs")), idx(f, "Docs"), 0);
        idle(1);
        System.out.println("X Docs: path=" + f.folderpath.getText() + " cur=" + f.currentDir + " files=" + names(f));
        layout(a);
        int k = idx(f, "a.txt");
        lv.getChildAt(k).performLongClick();
        idle(1);
        System.out.println("X long: file=" + f.file + " dialog=" + ShadowDialog.getLatestDialog());
        f.view.findViewById(R.id.btn_copy).performClick();
        idle(1);
        lv.performItemClick(lv.getChildAt(idx(f, "sub")), idx(f, "sub"), 0);
        idle(1);
        System.out.println("X sub: cur=" + f.currentDir + " files=" + names(f));
        f.view.findViewById(R.id.btn_paste).performClick();
        idle(1);
        Dialog p = ShadowDialog.getLatestDialog();
        System.out.println("X paste dialog " + p + " " + p.isShowing());
        ((android.app.AlertDialog) p).getButton(-1).performClick();
        idle(1);
        System.out.println("X pasted: files=" + names(f));
        f.view.findViewById(R.id.btn_back).performClick();
        idle(1);
        System.out.println("X back: cur=" + f.currentDir + " path=" + f.folderpath.getText() + " files=" + names(f));
        f.view.findViewById(R.id.btn_back).performClick();
        idle(1);
        System.out.println("X back: cur=" + f.currentDir + " path=" + f.folderpath.getText() + " files=" + names(f));
        f.view.findViewById(R.id.btn_back).performClick();
        idle(1);
        System.out.println("X back: cur=" + f.currentDir + " path=" + f.folderpath.getText() + " thisPc=" + f.thisPcLayout.getVisibility());
        save(a.getWindow().getDecorView(), "explorer");
    }

    static String names(FileExplorerFragment f) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < f.adapter.getCount(); i++) b.append(((com.welrovan.win10.model.FileEntry) f.adapter.getItem(i)).getName()).append(' ');
        return b.toString();
    }

    static int idx(FileExplorerFragment f, String name) {
        for (int i = 0; i < f.adapter.getCount(); i++) if (((com.welrovan.win10.model.FileEntry) f.adapter.getItem(i)).getName().equals(name)) return i;
        return -1;
    }

    static void layout(android.app.Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static void save(View view, String name) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        new File("/tmp/fexp").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/fexp/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
