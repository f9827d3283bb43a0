/*
 * The tutorial row of launcher settings; it opens ActivityDemo for a result.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tutorial; request 27 clears isShowDemo when it returns.
 */
class TutorialClickListener implements View.OnClickListener {
    final ActivityLauncherSettings settings;

    TutorialClickListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        this.settings.startActivityForResult(new Intent(this.settings, ActivityDemo.class), 27);
        // These are the enter and exit animations for the opening transition; the call must follow
        // the start call to apply to it.
        this.settings.overridePendingTransition(2130771986, 2130771987);
    }
}
