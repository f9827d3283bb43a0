/*
 * A settings toggle for showing hidden apps, guarded by the hide-app PIN stored in
 * sharedPreferences.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

/**
 * A change asks for the hide-app PIN when one is set; without a PIN it applies at once. Setting the
 * toggle back to the stored value (after a cancel) does nothing.
 */
class ShowHiddenAppsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    ShowHiddenAppsToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without this check, setting the toggle back after a cancelled PIN prompt would fire this
        // listener and prompt again.
        if (PreferenceUtils.getShowHiddenApps(this.settings) == isChecked) {
            return;
        }
        // No stored PIN, so PinConfirmListener applies the new value at once.
        if (this.settings.sharedPreferences.getString("hideAppPin", "").equals("")) {
            PinConfirmListener.apply(this.settings, isChecked, true);
        } else {
            // The new value is passed along so it can be applied once the PIN is confirmed.
            this.settings.takePinToShowHiddenApps(isChecked, "Enter your PIN to change hidden apps", true);
        }
    }
}
