package com.welrovan.win10.activity;

import android.view.animation.Animation;

/** Listens to the start menu's opening animation; the panel is already shown when it starts, so nothing is left to do. */
class MenuAnimationListener implements Animation.AnimationListener {
    private final MainActivity mainActivity;

    MenuAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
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
