/*
 * Loads AdMob interstitials, banners and native ads, taking unit ids from preferences. Every
 * interstitial path goes through loadAndShowFull, and each caller passes a Runnable for what comes
 * next. On load, the named view is hidden and the ad shows, and afterAd runs when the ad is
 * closed. On failure, the view is hidden and afterAd runs at once. So afterAd runs once on either
 * path. Banners and native ads go through showInto, which empties the container before adding the
 * new ad view.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.admob;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

/**
 * AdMob counterpart of FANController. Unit ids are read from the preference under the bare key
 * (where GetAppDataConfig stores the AdMob ids), with the Constant default when unset.
 */
public class AdmobController {

    /**
     * Nothing follows the ad, so the caller's screen simply stays.
     */
    public static void LoadAndShowFullAdsWithParam(Activity activity, String param, String nameViewHide) {
        loadAndShowFull(activity, param, nameViewHide, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /** The next activity opens once the ad is closed, or at once when it fails to load. */
    public static void LoadAndShowFullAdsAndNextActivity(final Activity activity, String param, String nameViewHide, final String pathActivity) {
        loadAndShowFull(activity, param, nameViewHide, new Runnable() {
            @Override
            public void run() {
                Utility.nextActivity(activity, pathActivity);
            }
        });
    }

    /** After the ad (or its failure) the back view shows and the activity finishes 2.5 s later, as in FANController. */
    public static void ShowBackAds(final Activity activity, String param, final String nameViewBack) {
        // "" hides no view, because Utility skips a name that matches nothing.
        loadAndShowFull(activity, param, "", new Runnable() {
            @Override
            public void run() {
                Utility.setVisibility_Visible(activity, nameViewBack);
                // The Handler posts to the thread that runs this callback, and finish comes 2500
                // ms after the back view appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 2500);
            }
        });
    }

    /**
     * param is a preference key, not a unit id. The stored id is read once, when the ad object is
     * made.
     */
    private static void loadAndShowFull(final Activity activity, String param, final String nameViewHide, final Runnable afterAd) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        // When the key was never written, the Constant default unit is used.
        interstitialAd.setAdUnitId(MySharedPreferences.getString(activity, param, Constant.ID_FULL_ADS_ADMOB_DEFAULT));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is hidden only once the ad is ready, so it stays visible while loading.
                Utility.setVisibility_Gone(activity, nameViewHide);
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is only logged. Failure is treated like a closed ad.
                Log.e(Constant.TAG, "Admob interstitial failed to load: " + errorCode);
                Utility.setVisibility_Gone(activity, nameViewHide);
                afterAd.run();
            }

            @Override
            public void onAdClosed() {
                afterAd.run();
            }
        });
        // The listener is set before loading starts, so no callback can be missed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showBannerWithNameView(Activity activity, String param, String nameView) {
        showBannerWithViewGroup(activity, param, activity.findViewById(Utility.getIdView(activity, nameView)));
    }

    public static void showBannerWithViewGroup(Activity activity, String param, ViewGroup viewGroup) {
        // The same key-then-default lookup as interstitials, here with the banner default and the
        // standard banner size.
        showInto(viewGroup, new AdView(activity), AdSize.BANNER, MySharedPreferences.getString(activity, param, Constant.ID_BANNER_ADMOB_DEFAULT));
    }

    public static void showNativeWithNameView(Activity activity, String param, String nameView) {
        showNativeExit(activity, param, activity.findViewById(Utility.getIdView(activity, nameView)));
    }

    public static void showNativeExit(Activity activity, String param, ViewGroup viewGroup) {
        // The native express ad takes the medium rectangle size and the native default unit.
        showInto(viewGroup, new NativeExpressAdView(activity), AdSize.MEDIUM_RECTANGLE, MySharedPreferences.getString(activity, param, Constant.ID_NATIVE_ADMOB_DEFAULT));
    }

    /** Replaces what the container holds with the ad view, then loads the ad. */
    private static void showInto(ViewGroup viewGroup, BaseAdView adView, AdSize adSize, String adUnitId) {
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        // Emptying the container first means a repeated call replaces the ad instead of adding a
        // second one.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
