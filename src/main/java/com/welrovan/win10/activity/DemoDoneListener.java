/*
 * Finishes ActivityDemo; the skip and start listeners reuse this by inheritance.
 */
package com.welrovan.win10.activity;

import android.view.View;

/**
 * Leaves the tutorial; the caller's request 27 marks it as seen.
 */
class DemoDoneListener implements View.OnClickListener {
    final ActivityDemo activity;

    DemoDoneListener(ActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No result is set here, so the caller sees the default result code.
        this.activity.finish();
    }
}
