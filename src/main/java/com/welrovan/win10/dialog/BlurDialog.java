/*
 * Offers to turn on wallpaper blur. Yes saves the blur preference and then has the activity update
 * its opacity and blur; no leaves everything unchanged.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.util.PreferenceUtils;

/** The applied theme wants a blurred wallpaper: asks whether to turn blur on. */
public class BlurDialog {
    private final Context context;

    public BlurDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setTitle(R.string.blur_title).setMessage(R.string.blur_message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // The context must be the MainActivity, or this cast throws. The preference is
                    // saved before the activity's opacity and blur are updated.
                    MainActivity activity = (MainActivity) context;
                    PreferenceUtils.setBlurEnabled(activity, true);
                    activity.setOpacity();
                    activity.enableDisableBlur();
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
