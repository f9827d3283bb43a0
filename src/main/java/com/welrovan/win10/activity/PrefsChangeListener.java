/*
 * Forwards every SharedPreferences change to MainActivity.loadPrefs, which reloads all preferences
 * rather than just the changed one.
 */
package com.welrovan.win10.activity;

import android.content.SharedPreferences;

/** A change of the server preferences reloads them for the next server start. */
class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final MainActivity mainActivity;

    PrefsChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is ignored, so a change to any preference triggers a full reload.
        mainActivity.loadPrefs();
    }
}
