/*
 * A preference listener held by FileExplorerFragment that marks a restart as pending.
 */
package com.welrovan.win10.activity;

import android.content.SharedPreferences;

/** A change of the "theme" preference makes the explorer restart the app on its next resume. */
class ThemeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final FileExplorerFragment fragment;

    ThemeChangeListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Putting the constant first makes this safe with a null key, which Android passes when
        // preferences are cleared.
        if ("theme".equals(key)) {
            // Only a flag is set here; nothing restarts at this point.
            fragment.shouldRestartApp = true;
        }
    }
}
