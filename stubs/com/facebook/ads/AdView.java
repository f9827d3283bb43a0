// Stand-in for Facebook Audience Network's banner AdView (com.facebook.ads): a plain placeholder
// strip of the banner's height; no network; loadAd reports "loaded" on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("FAN banner " + placementId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF90CAF9);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports onError or onLoggingImpression, unlike a served banner.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }
}
