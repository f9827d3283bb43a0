/*
 * Reads two explorer settings and one flag from the app's default SharedPreferences, which are
 * fetched once in the constructor and kept for every later read; nothing here writes.
 */
package com.welrovan.win10.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/** The file explorer's settings, kept in the default shared preferences. */
public class PreferenceHelper {

    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The folder the explorer opens on, by default the external storage root. */
    public File getStartDir() {
        // A stored path always wins; only when startDir was never written is the external storage
        // root used, and the folder is not checked for existence.
        return new File(prefs.getString("startDir", Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    /** Whether going up a level selects the folder just left. */
    public boolean focusOnParent() {
        return prefs.getBoolean("focusOnParent", true);
    }

    /** The app has no licence screen to accept, so nothing ever stores true here. */
    public boolean isEulaAccepted() {
        return prefs.getBoolean("eulaAccepted", false);
    }
}
