// Stand-in for AdMob's banner AdView (com.google.android.gms.ads): see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, 0xFFFFE082);
    }
}
