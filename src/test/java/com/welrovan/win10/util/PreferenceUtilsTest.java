/*
 * Checks that PreferenceUtils reads the raw keys written straight to the default shared
 * preferences. It also checks that PreferenceHelper and PrefsLoader agree on the start folder,
 * both by default and after startDir is stored through PrefsLoader.getPrefs.
 */
package com.welrovan.win10.util;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.welrovan.win10.prefs.PrefsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {

    /** Keys that other screens write or read themselves: splash, file explorer, weather widget. */
    @Test
    public void sharesKeysWithTheScreensThatUseThemDirectly() {
        Context context = RuntimeEnvironment.getApplication();
        // Read before anything is written, so true is the default when isRecentAppsEnabled is
        // absent.
        assertTrue(PreferenceUtils.getRecentAppsEnabled(context));
        // The keys are written by name rather than through PreferenceUtils, so renaming a key on
        // either side breaks these asserts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("screen", "more_app").putBoolean("isRecentAppsEnabled", false)
                .putBoolean("isFahrenheitUnit", true).commit();
        assertEquals("more_app", PreferenceUtils.getScreen(context));
        assertFalse(PreferenceUtils.getRecentAppsEnabled(context));
        assertTrue(PreferenceUtils.getFahrenheitUnit(context));
    }

    /** The server settings and the explorer start in the same folder unless one is stored. */
    @Test
    public void startDirFromPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(new PreferenceHelper(context).getStartDir(),
                PrefsLoader.loadPrefs(PrefsLoader.getPrefs(context)).getStartDir());
        // The value is stored only through PrefsLoader.getPrefs; PreferenceHelper seeing it too
        // shows that both read the same preferences file and key.
        PrefsLoader.getPrefs(context).edit().putString("startDir", "/sdcard/Music").commit();
        assertEquals("/sdcard/Music", PrefsLoader.loadPrefs(PrefsLoader.getPrefs(context)).getStartDir().getPath());
        assertEquals("/sdcard/Music", new PreferenceHelper(context).getStartDir().getPath());
    }
}
