// Stand-in for AdMob's NativeExpressAdView (com.google.android.gms.ads): see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context, 0xFFA5D6A7);
    }
}
