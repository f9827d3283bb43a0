/*
 * Confirms a PIN typed into the settings screen's dialog. A match writes the requested setting
 * through apply(); a mismatch shows a toast and restores the switch via PinCancelListener.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.welrovan.win10.util.PreferenceUtils;

/**
 * OK of the PIN dialog. checked is the toggle's new state; hiddenApps tells the show-hidden-apps
 * toggle (true) from the file-manager lock (false). A wrong PIN puts the toggle back.
 */
class PinConfirmListener implements DialogInterface.OnClickListener {
    final EditText editText;
    final boolean checked;
    final boolean hiddenApps;
    final ActivityLauncherSettings settings;

    PinConfirmListener(ActivityLauncherSettings settings, EditText editText, boolean checked, boolean hiddenApps) {
        this.settings = settings;
        this.editText = editText;
        this.checked = checked;
        this.hiddenApps = hiddenApps;
    }

    /**
     * The one place the setting is written, used both after a correct PIN and directly by
     * LockFileManagerToggleListener when no PIN is stored.
     */
    static void apply(ActivityLauncherSettings settings, boolean checked, boolean hiddenApps) {
        if (hiddenApps) {
            PreferenceUtils.setShowHiddenApps(settings, checked);
            // The launcher reloads its app list when settings return.
            MainActivity.isReloadAppsAgain = true;
        } else {
            PreferenceUtils.setLockFileManager(settings, checked);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Compared as plain text with the stored hideAppPin value and not trimmed, so "1234 " with
        // a trailing space does not match "1234".
        if (this.editText.getText().toString().equals(this.settings.sharedPreferences.getString("hideAppPin", ""))) {
            apply(this.settings, this.checked, this.hiddenApps);
        } else {
            Toast.makeText(this.settings, "Pin doesn't match", Toast.LENGTH_SHORT).show();
            // Reusing PinCancelListener means a wrong PIN and Cancel restore the switch in exactly
            // the same way.
            new PinCancelListener(this.settings, this.checked, this.hiddenApps).onClick(dialog, which);
        }
    }
}
