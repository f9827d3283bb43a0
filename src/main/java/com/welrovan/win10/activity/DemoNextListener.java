/*
 * Moves the tutorial pager to the page ActivityDemo.getItem returns for the argument 1;
 * DemoNextListener's counterpart passes -1.
 */
package com.welrovan.win10.activity;

import android.view.View;

class DemoNextListener implements View.OnClickListener {
    final ActivityDemo activity;

    DemoNextListener(ActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.demo_view_pager.setCurrentItem(this.activity.getItem(1));
    }
}
