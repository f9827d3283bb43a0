/*
 * Confirms a navigation-keys toggle that the user has already flipped. OK saves enable through
 * PreferenceUtils, and cancel sets the toggle back to the opposite of enable.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ToggleButton;

import com.welrovan.win10.util.PreferenceUtils;

/** Confirms turning the navigation keys on or off; cancelling turns the toggle back. */
public class NavKeysConfirmDialog {
    private final Context context;
    private final String message;
    private final String title;
    private final ToggleButton toggle;
    private final boolean enable;

    public NavKeysConfirmDialog(Context context, String message, String title, ToggleButton toggle, boolean enable) {
        this.context = context;
        this.message = message;
        this.title = title;
        this.toggle = toggle;
        this.enable = enable;
    }

    public void showDialog() {
        // The dialog cannot be cancelled, so back or a tap outside cannot leave the toggle flipped
        // without a matching saved preference.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PreferenceUtils.setNavKeysEnabled(context, enable))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> toggle.setChecked(!enable)).show();
    }
}
