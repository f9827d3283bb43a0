package host;

import android.content.Context;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import local.LocalServer;

/** Points the app's remote services at the stand-in server on this machine, for the start and the tests. */
public final class LocalSettings {
    private LocalSettings() {
    }

    public static String pointAtThisMachine(Context app) throws Exception {
        String base = LocalServer.start();
        app.getSharedPreferences("FlurryConfig", Context.MODE_PRIVATE).edit()
                .putString("URL_APP_CONFIG", base + "app_config.json").commit();
        Robolectric.setupContentProvider(PicassoProvider.class);
        return base;
    }
}
