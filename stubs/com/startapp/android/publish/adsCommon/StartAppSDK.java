// Stand-in for StartApp's StartAppSDK (com.startapp.android.publish.adsCommon): no network.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
