/*
 * Writes the Fahrenheit switch straight to the preference through PreferenceUtils. Unlike the blur
 * and Cortana switches, it sets no change flag on the settings activity.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class FahrenheitToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    FahrenheitToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setFahrenheitUnit(this.settings, isChecked);
    }
}
