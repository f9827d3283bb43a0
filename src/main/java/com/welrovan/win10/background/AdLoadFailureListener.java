/*
 * Clears the ad container when an ad fails to load, so the failed ad view no longer occupies the
 * layout. The error code only goes to the base class.
 */
package com.welrovan.win10.background;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadFailureListener extends AdListener {
    final LinearLayout adContainer;
    final SelectionBackground selectionBackground;

    AdLoadFailureListener(SelectionBackground selectionBackground2, LinearLayout linearLayout) {
        this.selectionBackground = selectionBackground2;
        this.adContainer = linearLayout;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adContainer.removeAllViews();
    }
}
