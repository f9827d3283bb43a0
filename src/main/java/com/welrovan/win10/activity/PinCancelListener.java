/*
 * Sets the switch chosen by hiddenApps to the opposite of checked, which is the value the user had
 * asked for.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

/**
 * Cancel of the PIN dialog: the toggle goes back to its stored state.
 */
class PinCancelListener implements DialogInterface.OnClickListener {
    final boolean checked;
    final boolean hiddenApps;
    final ActivityLauncherSettings settings;

    PinCancelListener(ActivityLauncherSettings settings, boolean checked, boolean hiddenApps) {
        this.settings = settings;
        this.checked = checked;
        this.hiddenApps = hiddenApps;
    }

    /**
     * setChecked fires the switch's change listener again; for the file-manager switch, that
     * listener sees the stored value and returns without prompting.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (this.hiddenApps ? this.settings.cb_hide_apps : this.settings.cb_lock_file_manager).setChecked(!this.checked);
    }
}
