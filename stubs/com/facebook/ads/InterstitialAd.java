// Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads): no network; loadAd
// reports "loaded" on the main thread, show() reports displayed, an impression, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Calls back synchronously and returns true even with no ad loaded, whereas the SDK reports
     * dismissal when the user closes it.
     */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
