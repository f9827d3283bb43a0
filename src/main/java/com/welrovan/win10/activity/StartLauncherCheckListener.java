/*
 * Writes the start-launcher toggle's checked state to PreferenceUtils each time it changes.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class StartLauncherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings activity;

    StartLauncherCheckListener(ActivityLauncherSettings activityLauncherSettings) {
        this.activity = activityLauncherSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches pass isChecked on unchanged; nothing else is read or updated here.
        if (isChecked) {
            PreferenceUtils.setStartLauncherEnabled(this.activity, true);
        } else {
            PreferenceUtils.setStartLauncherEnabled(this.activity, false);
        }
    }
}
