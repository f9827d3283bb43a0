/*
 * Asks for a numeric PIN and compares it with the hideAppPin preference. A mismatch only shows a
 * toast. A match opens the file explorer through MainActivity.fragmentTransaction, using the
 * item's name and package when attributes is set, or "File Explorer" with an empty package when it
 * is null.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AppLaunchInfo;

/**
 * The file manager is locked: opens it (at the item, or at its start without one) once the PIN
 * set for hidden apps is entered.
 */
public class LockFileDialog {
    private final Context context;
    private final AppLaunchInfo attributes;
    private final SharedPreferences preferences;

    public LockFileDialog(Context context, AppLaunchInfo attributes, SharedPreferences preferences) {
        this.context = context;
        this.attributes = attributes;
        this.preferences = preferences;
    }

    public void showDialog() {
        final EditText pin = new EditText(context);
        // The number input class with the password variation gives a digit keypad and masks what
        // is typed.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context).setTitle(R.string.enter_pin).setView(pin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Compares the whole entry as a plain string. After a wrong PIN the dialog is
                    // closed, so the user must open it again to retry.
                    if (!pin.getText().toString().equals(preferences.getString("hideAppPin", ""))) {
                        Toast.makeText(context, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
                    } else if (attributes == null) {
                        ((MainActivity) context).fragmentTransaction("File Explorer", "");
                    } else {
                        ((MainActivity) context).fragmentTransaction(attributes.name, attributes.pkg);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
