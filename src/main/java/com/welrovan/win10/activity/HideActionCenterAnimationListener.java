/*
 * Animation listener that acts only at the end, where it runs HideActionCenterRunnable directly,
 * so the panel turns GONE only after the slide has finished.
 */
package com.welrovan.win10.activity;

import android.view.animation.Animation;

/** The slide-to-top end hides the action center. */
class HideActionCenterAnimationListener implements Animation.AnimationListener {
    private final MainActivity mainActivity;

    HideActionCenterAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called with run() rather than posted, so the hide happens inside this callback; start
        // and repeat are ignored.
        new HideActionCenterRunnable(mainActivity).run();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
