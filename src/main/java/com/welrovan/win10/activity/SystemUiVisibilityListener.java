/*
 * Watches system UI visibility on MainActivity's window to keep the window immersive.
 */
package com.welrovan.win10.activity;

import android.view.View;

/** When the system bars come back, the immersive flags are applied again a moment later. */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final MainActivity mainActivity;

    SystemUiVisibilityListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A zero FULLSCREEN bit means the status bar is showing; while it stays hidden, nothing is
        // done.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Reuses the dismiss listener's delayed flag reset instead of calling setFlags
            // directly.
            new SetFlagsDismissListener(mainActivity).onDismiss();
        }
    }
}
