/*
 * Reuses DemoDoneListener's finish for the skip control, adding nothing.
 */
package com.welrovan.win10.activity;

/** Like DemoDoneListener: leaves the tutorial. */
class DemoSkipListener extends DemoDoneListener {

    DemoSkipListener(ActivityDemo activity) {
        super(activity);
    }
}
