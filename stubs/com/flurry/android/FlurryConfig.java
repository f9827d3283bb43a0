// Stand-in for Flurry Config (com.flurry.android): no network. Its values are the entries of the
// app's local SharedPreferences file "FlurryConfig" (e.g. URL_APP_CONFIG). A fetch answers
// success when that file holds any entry, else no change; activating a fetched config answers
// onActivateComplete. Listeners are called on the main thread.
package com.flurry.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FlurryConfig {
    private static final FlurryConfig instance = new FlurryConfig();
    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private boolean fetched;

    public static FlurryConfig getInstance() {
        return instance;
    }

    public void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * Never reports onFetchError, which the real service sends when a fetch fails.
     */
    public void fetchConfig() {
        final boolean success = !prefs().getAll().isEmpty();
        fetched = success;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                if (success) listener.onFetchSuccess();
                else listener.onFetchNoChange();
            }
        });
    }

    public boolean activateConfig() {
        if (!fetched) return false;
        fetched = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            // isCache is always false here, whatever was fetched.
            for (FlurryConfigListener listener : new ArrayList<>(listeners)) listener.onActivateComplete(false);
        });
        return true;
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static SharedPreferences prefs() {
        return FlurryAgent.context.getSharedPreferences("FlurryConfig", Context.MODE_PRIVATE);
    }
}
