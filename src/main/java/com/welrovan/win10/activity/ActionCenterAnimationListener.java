/*
 * Gives the action center's animation a listener whose three callbacks do nothing.
 */
package com.welrovan.win10.activity;

import android.view.animation.Animation;

/** Listens to the action center's opening animation; the panel is already shown when it starts, so nothing is left to do. */
class ActionCenterAnimationListener implements Animation.AnimationListener {

    ActionCenterAnimationListener(MainActivity mainActivity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
