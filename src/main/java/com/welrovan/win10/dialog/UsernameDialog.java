/*
 * Asks for the user's name in a dialog that can only be closed with OK, pre-filled with the saved
 * "userName" or empty the first time. OK saves the trimmed name, clears "showUsernameDialog" and
 * shows the name in the activity before it runs the callback, so whatever the caller opens next
 * always comes after a stored name.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.callback.SuccessCallback;

/**
 * Asked once, before the file manager first opens: the user's name ("userName"), shown in the
 * start menu. Then the opening goes on through the callback.
 */
public class UsernameDialog {
    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final SuccessCallback callback;

    public UsernameDialog(Context context, SharedPreferences preferences, SharedPreferences.Editor editor, SuccessCallback callback) {
        this.context = context;
        this.preferences = preferences;
        this.editor = editor;
        this.callback = callback;
    }

    /**
     * context must be the MainActivity, because the OK handler casts it to reach tv_userName.
     */
    public void showDialog() {
        final EditText name = new EditText(context);
        name.setText(preferences.getString("userName", ""));
        name.setSingleLine();
        // Not cancelable, so back or a tap outside cannot skip the callback.
        new AlertDialog.Builder(context).setTitle(R.string.username_title).setView(name).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    editor.putString("userName", name.getText().toString().trim());
                    editor.putBoolean("showUsernameDialog", false);
                    editor.apply();
                    ((MainActivity) context).tv_userName.setText(name.getText().toString().trim());
                    callback.onSuccess();
                }).show();
    }
}
