// Stand-in for Facebook Audience Network's AudienceNetworkAds (com.facebook.ads): no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
