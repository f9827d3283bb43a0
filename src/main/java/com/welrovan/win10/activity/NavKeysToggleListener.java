/*
 * Reacts to the navigation-keys toggle by opening a confirmation dialog instead of writing the
 * preference itself. The dialog receives the toggle and the requested state.
 */
package com.welrovan.win10.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.welrovan.win10.dialog.NavKeysConfirmDialog;
import com.welrovan.win10.util.PreferenceUtils;

class NavKeysToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Handed to the dialog along with the requested state.
     */
    final ToggleButton navKeysToggle;
    final ActivityLauncherSettings settings;

    NavKeysToggleListener(ActivityLauncherSettings settings, ToggleButton toggleButton) {
        this.settings = settings;
        this.navKeysToggle = toggleButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only ask for confirmation when the new state differs from the stored one
        if (PreferenceUtils.getNavKeysEnabled(this.settings) != isChecked) {
            // The two dialogs differ only in their first string and the final boolean, which
            // carries the requested state; the second string is shared.
            if (isChecked) {
                new NavKeysConfirmDialog(this.settings, this.settings.getString(2131624054), this.settings.getString(2131624032), this.navKeysToggle, true).showDialog();
            } else {
                new NavKeysConfirmDialog(this.settings, this.settings.getString(2131624053), this.settings.getString(2131624032), this.navKeysToggle, false).showDialog();
            }
        }
    }
}
