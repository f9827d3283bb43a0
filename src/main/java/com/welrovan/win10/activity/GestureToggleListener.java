/*
 * Writes the gesture switch straight to the preference through PreferenceUtils, setting no change
 * flag on the settings activity.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class GestureToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    GestureToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setGestureEnabled(this.settings, isChecked);
    }
}
