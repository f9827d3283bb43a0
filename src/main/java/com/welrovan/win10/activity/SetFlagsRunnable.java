/*
 * Calls MainActivity.setFlags once the delay that the dismiss listener scheduled has run out.
 */
package com.welrovan.win10.activity;

class SetFlagsRunnable implements Runnable {
    private final SetFlagsDismissListener setFlagsDismissListener;

    SetFlagsRunnable(SetFlagsDismissListener setFlagsDismissListener) {
        this.setFlagsDismissListener = setFlagsDismissListener;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener's package-visible field.
        setFlagsDismissListener.mainActivity.setFlags();
    }
}
