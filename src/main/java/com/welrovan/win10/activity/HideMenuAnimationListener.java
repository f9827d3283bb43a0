/*
 * Animation listener that acts only at the end, where it runs HideMenuRunnable directly, so the
 * start menu turns GONE only after the slide finishes.
 */
package com.welrovan.win10.activity;

import android.view.animation.Animation;

/** The slide-down end hides the start menu. */
class HideMenuAnimationListener implements Animation.AnimationListener {
    private final MainActivity mainActivity;

    HideMenuAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called with run() rather than posted; start and repeat callbacks do nothing.
        new HideMenuRunnable(mainActivity).run();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
