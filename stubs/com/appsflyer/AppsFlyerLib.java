// Stand-in for AppsFlyer's AppsFlyerLib (com.appsflyer, SDK 4.x): no network. Once tracking
// starts it reports an organic first install to the conversion listener on the main thread.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * The dev key and context are ignored in this stub, while the real init sets up the SDK with
     * that dev key.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void startTracking(Application application) {
        final Map<String, String> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", "true");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionDataLoaded(data));
    }

    /**
     * Does nothing here, whereas the real SDK turns its debug logging on or off.
     */
    public void setDebugLog(boolean debug) {
    }
}
