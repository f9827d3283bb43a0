/*
 * Swaps which of two pop-up views is shown: a click hides pop_up_swap and reveals
 * pop_up_swap_inverse, the mirror of PopUpSwapInverseClickListener.
 */
package com.welrovan.win10.activity;

import android.view.View;

import com.welrovan.win10.R;

class PopUpSwapClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final View popUpView;

    PopUpSwapClickListener(MainActivity mainActivity, View popUpView) {
        this.mainActivity = mainActivity;
        this.popUpView = popUpView;
    }

    /**
     * The clicked view is ignored, and both targets are looked up in popUpView on every click.
     */
    public void onClick(View v) {
        this.popUpView.findViewById(R.id.pop_up_swap).setVisibility(View.GONE);
        this.popUpView.findViewById(R.id.pop_up_swap_inverse).setVisibility(View.VISIBLE);
    }
}
