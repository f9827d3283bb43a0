/*
 * Adds no behaviour; it passes the activity to ActionCenterAnimationListener and inherits its
 * callbacks unchanged.
 */
package com.welrovan.win10.activity;

/** Like ActionCenterAnimationListener, for the start menu's opening animation: nothing is left to do. */
class MenuAnimationListener extends ActionCenterAnimationListener {

    MenuAnimationListener(MainActivity mainActivity) {
        super(mainActivity);
    }
}
