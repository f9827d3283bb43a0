/*
 * Typed getters and setters for launcher settings, each a thin call to the private flag, text and
 * put helpers with a fixed key and default. Every call looks up the default SharedPreferences
 * again from the given Context, so a getter sees the latest value. Setters use apply, which
 * updates memory at once and writes to disk in the background. A getter and its setter must use
 * the identical key string, and changing a key leaves values stored under the old one unread.
 */
package com.welrovan.win10.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The launcher's settings, kept in the default shared preferences. */
public class PreferenceUtils {

    public static String getActionCenterButtonColor(Context context) {
        // The colour is stored and returned as a string and parsed by the caller, so whatever
        // setActionCenterButtonColor stored comes back unchanged.
        return text(context, "actionCenterButtonColor", "#0078d7");
    }

    public static void setActionCenterButtonColor(Context context, String color) {
        put(context, "actionCenterButtonColor", color);
    }

    public static boolean getBlurEnabled(Context context) {
        return flag(context, "isBlurEnabled", false);
    }

    public static void setBlurEnabled(Context context, boolean enabled) {
        put(context, "isBlurEnabled", enabled);
    }

    /** Two hex digits: the alpha of the start menu and taskbar colours. */
    public static String getBlurOpacity(Context context) {
        // Example: the default "77" is 0x77, which is 119 of 255, about 47% opaque.
        return text(context, "blurOpacity", "77");
    }

    public static void setBlurOpacity(Context context, String opacity) {
        put(context, "blurOpacity", opacity);
    }

    /** A float, as the theme gives it. */
    public static String getBlurRadius(Context context) {
        // The value is kept as text, not as a float, so the caller converts it; a stored value
        // that is not a number only fails there.
        return text(context, "blurRadius", "10");
    }

    public static void setBlurRadius(Context context, String radius) {
        put(context, "blurRadius", radius);
    }

    /** A float, as the theme gives it. */
    public static String getDownSample(Context context) {
        return text(context, "downSample", "4");
    }

    public static void setDownSample(Context context, String downSample) {
        put(context, "downSample", downSample);
    }

    public static boolean getCortanaEnabled(Context context) {
        return flag(context, "isCortanaEnabled", true);
    }

    public static void setCortanaEnabled(Context context, boolean enabled) {
        put(context, "isCortanaEnabled", enabled);
    }

    public static boolean getLockFileManager(Context context) {
        return flag(context, "isLockFileManager", false);
    }

    public static void setLockFileManager(Context context, boolean locked) {
        put(context, "isLockFileManager", locked);
    }

    public static boolean getNavKeysEnabled(Context context) {
        return flag(context, "isNavKeysEnabled", false);
    }

    public static void setNavKeysEnabled(Context context, boolean enabled) {
        put(context, "isNavKeysEnabled", enabled);
    }

    /** The file explorer reads the same key. */
    public static boolean getRecentAppsEnabled(Context context) {
        return flag(context, "isRecentAppsEnabled", true);
    }

    public static void setRecentAppsEnabled(Context context, boolean enabled) {
        put(context, "isRecentAppsEnabled", enabled);
    }

    /**
     * No method in this class writes isRefreshGrid, so from here it reads false until a value is
     * stored under that key.
     */
    public static boolean getRefreshGrid(Context context) {
        return flag(context, "isRefreshGrid", false);
    }

    /** The screen a notification asked for; the splash screen stores it under the same key. */
    public static String getScreen(Context context) {
        return text(context, "screen", "");
    }

    public static void setScreen(Context context, String screen) {
        put(context, "screen", screen);
    }

    public static boolean getShowHiddenApps(Context context) {
        return flag(context, "isShowHiddenApps", false);
    }

    public static void setShowHiddenApps(Context context, boolean show) {
        put(context, "isShowHiddenApps", show);
    }

    public static boolean getTransparentTaskbar(Context context) {
        return flag(context, "isTransparentTaskbar", false);
    }

    public static void setTransparentTaskbar(Context context, boolean transparent) {
        put(context, "isTransparentTaskbar", transparent);
    }

    /** The weather widget reads the same key. */
    public static boolean getFahrenheitUnit(Context context) {
        return flag(context, "isFahrenheitUnit", false);
    }

    public static void setFahrenheitUnit(Context context, boolean fahrenheit) {
        put(context, "isFahrenheitUnit", fahrenheit);
    }

    public static boolean getHiddenTaskbarIcons(Context context) {
        return flag(context, "isTaskbarIconsHidden", false);
    }

    public static void setHiddenTaskbarIcons(Context context, boolean hidden) {
        put(context, "isTaskbarIconsHidden", hidden);
    }

    public static boolean getPushNotiEnabled(Context context) {
        return flag(context, "isPushNotiEnabled", true);
    }

    public static void setPushNotiEnabled(Context context, boolean enabled) {
        put(context, "isPushNotiEnabled", enabled);
    }

    public static boolean getStartLauncherEnabled(Context context) {
        return flag(context, "isStartLauncherEnabled", false);
    }

    public static void setStartLauncherEnabled(Context context, boolean enabled) {
        put(context, "isStartLauncherEnabled", enabled);
    }

    public static boolean getGestureEnabled(Context context) {
        return flag(context, "isGestureEnabled", true);
    }

    public static void setGestureEnabled(Context context, boolean enabled) {
        put(context, "isGestureEnabled", enabled);
    }

    /**
     * The setters from here down have no getter in this class; whatever reads timeColor,
     * desktopAppColor, themeFolderName, scaleType and userPicPath must use the same key strings.
     */
    public static void setTimeColor(Context context, String color) {
        put(context, "timeColor", color);
    }

    public static void setDesktopAppColor(Context context, String color) {
        put(context, "desktopAppColor", color);
    }

    public static void setThemeFolderName(Context context, String name) {
        put(context, "themeFolderName", name);
    }

    public static void setScaleType(Context context, String scaleType) {
        put(context, "scaleType", scaleType);
    }

    public static void setUserPicPath(Context context, String path) {
        put(context, "userPicPath", path);
    }

    /**
     * No instance is cached here; the Context keeps the SharedPreferences it loaded, so repeated
     * lookups are cheap and all see the same in-memory values.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * getBoolean throw ClassCastException.
     */
    private static boolean flag(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * The same rule as flag applies to strings: a boolean stored under this key by the other put
     * would make getString throw.
     */
    private static String text(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    private static void put(Context context, String key, boolean value) {
        // apply neither blocks nor reports failure; a read through prefs right after it already
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static void put(Context context, String key, String value) {
        // A null value acts as removing the key, so the next text call for it returns the default
        // again.
        prefs(context).edit().putString(key, value).apply();
    }
}
