/*
 * Saves the blur switch through PreferenceUtils and marks the launcher settings as changed.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class BlurToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    BlurToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    /**
     * Writes isChecked to the preference first. isBlurEnabled is then set to true whether the
     * switch went on or off, so it records that a change happened rather than the chosen state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setBlurEnabled(this.settings, isChecked);
        // The launcher applies or removes the blur when settings close.
        this.settings.isBlurEnabled = true;
    }
}
