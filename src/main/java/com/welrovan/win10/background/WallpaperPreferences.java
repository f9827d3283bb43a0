/*
 * Reads two values from the default shared preferences, falling back to the app name and a
 * built-in base URL when they are unset.
 */
package com.welrovan.win10.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The wallpaper store's settings: the gallery folder downloads go to, and the store's base URL
 * (a setting, so runs can point it at a local server).
 */
public class WallpaperPreferences {
    private final SharedPreferences prefs;
    private final Context context;

    public WallpaperPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getGalleryName() {
        return this.prefs.getString("gallery_name", this.context.getString(com.welrovan.win10.R.string.app_name));
    }

    /**
     * Callers append relative paths such as "wallpaper_store/album.json" directly, so a stored URL
     * must end with '/'.
     */
    public String getStoreUrl() {
        return this.prefs.getString("wallpaper_store_url", "http://203.0.113.10/");
    }
}
