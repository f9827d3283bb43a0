/*
 * When the zip wait dialog closes, tells the hosting MainActivity to update its flags; the cast
 * throws ClassCastException if the caller's context is another activity type.
 */
package com.welrovan.win10.filetasks;

import android.content.DialogInterface;

import com.welrovan.win10.activity.MainActivity;

class WaitDialogDismissListener implements DialogInterface.OnDismissListener {

    final ShowWaitDialogRunnable runnable;

    WaitDialogDismissListener(ShowWaitDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {

        MainActivity.class.cast(runnable.zipTask.caller.mcontext).setFlags();

    }
}
