// Stand-in for Facebook Audience Network's AdChoicesView (com.facebook.ads): a small plain mark.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // The "i" text ignores the ad and the expandable flag, unlike the real AdChoices icon.
        setText("i");
    }
}
