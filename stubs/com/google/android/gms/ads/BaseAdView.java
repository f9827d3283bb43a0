// Stand-in for AdMob's BaseAdView (com.google.android.gms.ads), the parent of AdView and
// NativeExpressAdView: a plain placeholder of the ad's height; no network; loadAd reports
// "loaded" on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BaseAdView extends TextView {
    private AdListener listener;
    private String adUnitId;

    BaseAdView(Context context, int color) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(color);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No check that the size and unit id are set, where the SDK throws IllegalStateException, and
     * a failure is never reported.
     */
    public void loadAd(AdRequest request) {
        setText("AdMob " + getClass().getSimpleName() + " " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }
}
