/*
 * Writes the hide-taskbar-icons switch to preferences on every change and marks the settings
 * screen so its result reports the change.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class HiddenTaskbarIconsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    HiddenTaskbarIconsToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored at once with no PIN check, unlike the file-manager lock toggle.
        PreferenceUtils.setHiddenTaskbarIcons(this.settings, isChecked);
        // The launcher shows or hides its taskbar buttons when settings close.
        this.settings.setHideTaskBarResult = true;
    }
}
