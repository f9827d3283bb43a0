/*
 * Passes MainActivity to SetFlagsDismissListener unchanged and adds no behaviour of its own.
 */
package com.welrovan.win10.activity;

/** Like SetFlagsDismissListener: the window flags come back 600 ms after the popup closes. */
class ChangeAppPopupDismissListener extends SetFlagsDismissListener {

    ChangeAppPopupDismissListener(MainActivity mainActivity) {
        super(mainActivity);
    }
}
