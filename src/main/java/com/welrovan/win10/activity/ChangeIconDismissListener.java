/*
 * Lets a dialog use SetFlagsDismissListener: the dialog's onDismiss forwards to the inherited
 * no-argument onDismiss.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

/** The folder-icon dialog closed: the window flags come back 600 ms later. */
class ChangeIconDismissListener extends SetFlagsDismissListener implements DialogInterface.OnDismissListener {

    ChangeIconDismissListener(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog argument is ignored; the inherited method does the delayed work.
        onDismiss();
    }
}
