/*
 * Follows up to six activity starts inside the app's own package. Each activity is built with its
 * intent, idled, and drawn to a numbered PNG, together with any dialog still showing. The next
 * intent is taken from those the app recorded, and intents that leave the package are logged and
 * skipped.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: runs the app under Robolectric from the manifest's
 * launcher activity (or the activity named by -Dstart.activity), idles through its delays, follows
 * each screen it starts and writes a screenshot of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        Intent intent = new Intent();
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
            // The first launcher match in the app's package is used; when there is none, get(0)
            // throws IndexOutOfBoundsException.
            name = found.get(0).activityInfo.name;
        }
        intent.setClassName(app, name);
        // The limit of six screens makes the loop end even when an app keeps starting activities.
        for (int screen = 0; intent != null && screen < 6; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(8);
            save(activity.getWindow().getDecorView(), type.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
            }
            intent = shadowOf(app).getNextStartedActivity();
            // Intents with no component or for another package are skipped. The loop ends when the
            // app started nothing further in its own package.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("start: leaves the app with " + intent);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Lets the main looper and the background tasks run through the given seconds of delays. */
    private static void idle(int seconds) throws InterruptedException {
        // Each of the seconds*4 steps sleeps 40 ms of real time for background threads and
        // advances the main looper by 250 ms. For example, idle(8) runs 32 steps: 8 s of looper
        // time and about 1.3 s of real sleep.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private void save(View view, String name) throws Exception {
        // A view that has not been laid out has no size, and Bitmap.createBitmap throws for a zero
        // width or height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // shot counts across screens and dialogs, giving names such as 01-MainActivity.png and
        // 02-MainActivity-dialog.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + file);
    }
}
