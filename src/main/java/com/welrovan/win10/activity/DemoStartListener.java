/*
 * Reuses DemoDoneListener's finish for the start button, adding nothing.
 */
package com.welrovan.win10.activity;

/** Like DemoDoneListener: leaves the tutorial. */
class DemoStartListener extends DemoDoneListener {

    DemoStartListener(ActivityDemo activity) {
        super(activity);
    }
}
