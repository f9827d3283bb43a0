// Stand-in for AdMob's InterstitialAd (com.google.android.gms.ads, before v20): no network; loadAd
// reports "loaded" on the main thread, show() reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    /**
     * Closes synchronously even with no ad loaded, whereas the SDK reports closing when the user
     * dismisses it.
     */
    public void show() {
        listener.onAdClosed();
    }
}
