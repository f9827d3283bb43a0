/*
 * Writes the push-notification preference straight from the toggle's new checked state, with no
 * confirmation step.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class PushNotiToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    PushNotiToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches pass the value of isChecked, so the stored flag always ends up equal to
        // the toggle state.
        if (isChecked) {
            PreferenceUtils.setPushNotiEnabled(this.settings, true);
        } else {
            PreferenceUtils.setPushNotiEnabled(this.settings, false);
        }
    }
}
