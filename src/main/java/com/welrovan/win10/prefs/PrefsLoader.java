/*
 * Turns the default shared preferences into a PrefsBean. "startDir" falls back to the primary
 * external storage root and "announce" falls back to true. getPrefs supplies the preferences that
 * loadPrefs reads.
 */
package com.welrovan.win10.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.welrovan.win10.PrefsBean;

import java.io.File;

/** Reads the file-server settings from the default shared preferences. */
public class PrefsLoader {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefsBean loadPrefs(SharedPreferences prefs) {
        String startDir = prefs.getString("startDir", Environment.getExternalStorageDirectory().getAbsolutePath());
        return new PrefsBean(new File(startDir), prefs.getBoolean("announce", true));
    }
}
