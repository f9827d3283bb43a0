/*
 * Starts LocalServer and writes its base URL into every preference key the app reads for a remote
 * address, so that config, store, weather and search requests made by the tests and the start
 * command go to this machine.
 */
package host;

import android.content.Context;
import android.preference.PreferenceManager;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import local.LocalServer;

/** Points the app's remote services at the stand-in server on this machine, for the start and the tests. */
public final class LocalSettings {
    private LocalSettings() {
    }

    /**
     * Returns the base URL so that callers can build further addresses from it.
     */
    public static String pointAtThisMachine(Context app) throws Exception {
        String base = LocalServer.start();
        // FlurryConfig is a separate preferences file, so its key is written there and the other
        // keys go into the default preferences.
        app.getSharedPreferences("FlurryConfig", Context.MODE_PRIVATE).edit()
                .putString("URL_APP_CONFIG", base + "app_config.json").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("themes_api_url", base + "api/")
                .putString("apps_api_url", base + "api/")
                .putString("wallpaper_store_url", base)
                .putString("weather_url", base + "weather.json")
                .putString("search_url", base + "search.json?q=")
                .commit();
        Robolectric.setupContentProvider(PicassoProvider.class);
        return base;
    }
}
