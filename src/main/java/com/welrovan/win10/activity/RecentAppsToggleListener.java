/*
 * A settings toggle that saves the recent-apps choice through PreferenceUtils and marks the
 * settings screen so the change is acted on later.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class RecentAppsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    RecentAppsToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored at once; the flag below becomes true whether the switch went on or
        // off, so it marks a change and not the new state.
        PreferenceUtils.setRecentAppsEnabled(this.settings, isChecked);
        // The launcher shows or hides its recent apps strip when settings close.
        this.settings.showHideRecentApps = true;
    }
}
