/*
 * Success callback that runs after a name prompt and picks between two paths: the PIN dialog when
 * the file manager is locked, or opening the item directly.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.callback.SuccessCallback;
import com.welrovan.win10.dialog.LockFileDialog;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.util.PreferenceUtils;

/** After the user name is entered: the locked explorer asks for its PIN, else the item opens. */
class ItemLaunchCallback implements SuccessCallback {
    private final MainActivity mainActivity;
    private final AppLaunchInfo attributes;

    ItemLaunchCallback(MainActivity mainActivity, AppLaunchInfo attributes) {
        this.mainActivity = mainActivity;
        this.attributes = attributes;
    }

    @Override
    public void onSuccess() {
        // The lock preference is read when the callback fires, not when it was built, so a change
        // made in the meantime still applies.
        if (PreferenceUtils.getLockFileManager(mainActivity)) {
            new LockFileDialog(mainActivity, attributes, mainActivity.sharedPreferences).showDialog();
        } else {
            // On the unlocked path the item's name and package go straight to fragmentTransaction,
            // with no PIN step.
            mainActivity.fragmentTransaction(attributes.name, attributes.pkg);
        }
    }
}
