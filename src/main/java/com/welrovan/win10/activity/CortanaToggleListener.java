/*
 * Saves the Cortana switch through PreferenceUtils and marks the settings as changed.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class CortanaToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    CortanaToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    /**
     * Sets showHideCortana to true whether the switch went on or off. The preference holds the
     * state; the flag only records a change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setCortanaEnabled(this.settings, isChecked);
        // The launcher shows or hides its search button when settings close.
        this.settings.showHideCortana = true;
    }
}
