// Stand-in for StartApp's StartAppAd (com.startapp.android.publish.adsCommon): showing an ad is a
// no-op that reports success; no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public static boolean showAd(Context context) {
        return true;
    }
}
