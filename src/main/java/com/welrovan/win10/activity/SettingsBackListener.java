/*
 * The click listener for the settings header; it delegates to
 * ActivityLauncherSettings.onBackPressed.
 */
package com.welrovan.win10.activity;

import android.view.View;

/**
 * The header's back control: closes settings the way Back does.
 */
class SettingsBackListener implements View.OnClickListener {
    final ActivityLauncherSettings settings;

    SettingsBackListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Any handling that onBackPressed does when settings close also runs for this control.
        this.settings.onBackPressed();
    }
}
