/*
 * A settings toggle that saves the transparent-taskbar choice and marks the settings screen as
 * changed.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;

import com.welrovan.win10.util.PreferenceUtils;

class TransparentTaskbarToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLauncherSettings settings;

    TransparentTaskbarToggleListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored at once; the flag below becomes true whether the switch went on or
        // off.
        PreferenceUtils.setTransparentTaskbar(this.settings, isChecked);
        // The launcher redraws the taskbar colour when settings close.
        this.settings.isTransparentTaskbar = true;
    }
}
