/*
 * Loads and shows ads from the com.facebook.ads SDK for an Activity: interstitials shown before a
 * view is hidden or before the screen closes, banners, and native ads bound into a layout. Each
 * entry point looks up an ad id in MySharedPreferences under a key built from param, with a
 * Constant default, then starts the load and reacts in listener callbacks. The two interstitial
 * paths share the static progressDialog, so each dismisses any earlier dialog before showing its
 * own. A five-second CountDownTimer ends the wait when no callback has cancelled it. On some load
 * errors, control passes to AdmobController or StartAppAd, chosen by the stored ADS_TYPE value.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.fan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.admob.AdmobController;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so each show call replaces the same shared ad objects and containers,
 * whichever Activity it comes from.
 */
public class FANController {

    /**
     * Banner most recently created by either banner method. A later call overwrites it, even for a
     * different container.
     */
    private static AdView adView;
    /**
     * Native ad most recently requested by either native method. The onAdLoaded identity checks
     * compare against this field, so a newer request makes callbacks from an older ad return
     * early.
     */
    private static NativeAd nativeAd;
    private static InterstitialAd interstitialAd;
    /**
     * Containers remembered from the last call. view_Banner is cleared at the start of the next
     * showBannerWithNameView, and the native listeners read the other two when their callbacks
     * fire.
     */
    private static ViewGroup view_Banner, view_Native, view_Native_Exit;
    /**
     * Shared by both interstitial methods. It is set when a load starts and reset to null by
     * dismissProgressDialog, so a non-null value means a dialog may still be on screen.
     */
    public static ProgressDialog progressDialog;
    /**
     * Closes the shared dialog unless the Activity is already gone, because touching a dialog of a
     * dead window can throw. Any exception is only printed.
     */
    public static void dismissProgressDialog(Activity mActivity) {
        try {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back to
            // isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed())
                    return;
            }else{
                if (mActivity.isFinishing())
                    return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog.dismiss();
                // Clearing the field lets the null checks in the interstitial methods skip a
                // second dismissal.
                progressDialog = null;
            }
        } catch (Exception et) {
            et.printStackTrace();
        }
    }
    /**
     * Shows a full-screen ad, then hides the view named by view_hide once the ad is displayed,
     * fails, times out or cannot be requested. A failed load may hand off to another network.
     */
    public static void LoadAndShowFullAdsWithParam(final Activity mActivity, String param, final String view_hide){
        try {
            // Defaults to 2 when nothing is stored. The onError branch below compares against 1,
            // so the default routes failures to StartAppAd.
            final int typeAds = MySharedPreferences.getInt(mActivity, "ADS_TYPE", 2);
            // When offline, no dialog or timer is started, and the view is hidden at once.
            if (Utility.isConnected(mActivity)) {
                if (progressDialog != null){
                    dismissProgressDialog(mActivity);
                }
                progressDialog = ProgressDialog.show(mActivity, "", "Loading");
                // The 5000 ms limit runs in 1000 ms ticks that do nothing. If no callback cancels
                // it, onFinish closes the dialog and hides the view without showing an ad.
                final CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {}
                    @Override
                    public void onFinish() {
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Gone(mActivity, view_hide);
                    }
                }.start();
                // The id key is "FAN_" plus param; for example, param "splash" reads "FAN_splash",
                // or Constant.ID_FULL_ADS_FAN_DEFAULT when that key is absent.
                interstitialAd = new InterstitialAd(mActivity , MySharedPreferences.getString(mActivity, "FAN_" + param , Constant.ID_FULL_ADS_FAN_DEFAULT));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(Constant.TAG, "Interstitial ad displayed.");
                        // Display is the point where loading is over, so the timer is stopped
                        // before it can fire onFinish and the wait UI is removed.
                        countDownTimer.cancel();
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Gone(mActivity, view_hide);
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(Constant.TAG, "Interstitial ad dismissed.");
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(Constant.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        countDownTimer.cancel();
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Gone(mActivity, view_hide);
                        // ADS_TYPE 1 retries through AdmobController with the same param and view.
                        // Any other value, including the default 2, shows a StartAppAd.
                        if (typeAds == 1) {
                            AdmobController.LoadAndShowFullAdsWithParam(mActivity, param, view_hide);
                        }else {
                            StartAppAd.showAd(mActivity);
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad is loaded and ready to be displayed!");
                        countDownTimer.cancel();
                        // Shows the ad as soon as it loads. The dialog stays up until
                        // onInterstitialDisplayed closes it.
                        interstitialAd.show();
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad clicked!");
                        // Clicks and impressions also stop the timer, so its onFinish cannot run
                        // after the user has already reached the ad.
                        countDownTimer.cancel();
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad impression logged!");
                        countDownTimer.cancel();
                    }
                });
                interstitialAd.loadAd();
            }else{
                Utility.setVisibility_Gone(mActivity, view_hide);
                dismissProgressDialog(mActivity);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Utility.setVisibility_Gone(mActivity, view_hide);
            dismissProgressDialog(mActivity);
        }
    }
    /**
     * Shows a full-screen ad on the way out of a screen. Every path ends by making view_back
     * visible and finishing mActivity after a delay. With no callbacks at all, the finish comes
     * 5000 + 1500 = 6500 ms after the call.
     */
    public static void ShowBackAds(final Activity mActivity , String param, final String view_back) {
        try {
            if (Utility.isConnected(mActivity)) {
                if (progressDialog != null) {
                    dismissProgressDialog(mActivity);
                }
                progressDialog = ProgressDialog.show(mActivity, "", "Loading");
                // Unlike the other methods, the timeout here also finishes the Activity, after
                // 1500 ms.
                final CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Visible(mActivity, view_back);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.finish();
                            }
                        }, 1500);
                    }
                }.start();
                interstitialAd = new InterstitialAd(mActivity, MySharedPreferences.getString(mActivity, "FAN_" + param, Constant.ID_FULL_ADS_FAN_DEFAULT));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(Constant.TAG, "Interstitial ad displayed.");
                        countDownTimer.cancel();
                        // The dialog is closed 200 ms after display rather than at once. The
                        // Activity is not finished here; that waits for onInterstitialDismissed.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dismissProgressDialog(mActivity);
                            }
                        }, 200);
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Closing the ad is the normal exit: view_back is shown and the Activity
                        // finishes 2500 ms later.
                        countDownTimer.cancel();
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Visible(mActivity, view_back);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.finish();
                            }
                        }, 2500);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(Constant.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        countDownTimer.cancel();
                        dismissProgressDialog(mActivity);
                        Utility.setVisibility_Visible(mActivity, view_back);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.finish();
                            }
                        }, 2500);
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad is loaded and ready to be displayed!");
                        countDownTimer.cancel();
                        // Shows the ad as soon as it loads; the later display and dismiss
                        // callbacks close the dialog and the screen.
                        interstitialAd.show();
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad clicked!");
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(Constant.TAG, "Interstitial ad impression logged!");
                    }
                });
                interstitialAd.loadAd();
            } else {
                Utility.setVisibility_Visible(mActivity, view_back);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mActivity.finish();
                    }
                }, 2500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.setVisibility_Visible(mActivity, view_back);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mActivity.finish();
                }
            }, 2500);
        }
    }
    /**
     * Places a 50-dp-high banner in the view whose resource name is nameView. With ADS_TYPE 2, a
     * load error hands the same container to AdmobController.
     */
    public static void showBannerWithNameView(final Activity mActivity , String param , final String nameView) {
        try {
            // The default here is 1, unlike the full-ad method, so with nothing stored a banner
            // error tries no other network.
            final int typeAds = MySharedPreferences.getInt(mActivity, "ADS_TYPE", 1);
            if (view_Banner != null) {
                // Empties the container remembered from the previous call before the new one is
                // looked up, so the old banner is removed even when nameView now names a different
                // view.
                view_Banner.removeAllViews();
            }
            adView = new AdView(mActivity, MySharedPreferences.getString(mActivity, "FAN_" + param, Constant.ID_BANNER_FAN_DEFAULT), AdSize.BANNER_HEIGHT_50);
            // The id comes from the name through Utility.getIdView. The result is stored so the
            // next call can clear it.
            view_Banner = mActivity.findViewById(Utility.getIdView(mActivity, nameView));
            view_Banner.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d(Constant.TAG, "Error: " + error.getErrorMessage());
                    if (typeAds == 2) {
                        AdmobController.showBannerWithNameView(mActivity, param, nameView);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(Constant.TAG, "Banner ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as showBannerWithNameView, but the caller supplies the container. It is not stored
     * in view_Banner, so a later call by name will not clear it.
     */
    public static void showBannerWithViewGroup(final Activity mActivity , String param , final ViewGroup viewgroup) {
        try {
            final int typeAds = MySharedPreferences.getInt(mActivity, "ADS_TYPE", 1);
            // The old content is removed only when viewgroup is non-null. The addView below then
            // runs with no such check, and anything it throws ends in the catch block.
            if (viewgroup != null) {
                viewgroup.removeAllViews();
            }
            adView = new AdView(mActivity, MySharedPreferences.getString(mActivity, "FAN_" + param, Constant.ID_BANNER_FAN_DEFAULT), AdSize.BANNER_HEIGHT_50);
            viewgroup.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d(Constant.TAG, "Error: " + error.getErrorMessage());
                    if (typeAds == 2) {
                        AdmobController.showBannerWithViewGroup(mActivity, param, viewgroup);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(Constant.TAG, "Banner ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests a native ad for the view named nameView. The container is made visible on load and
     * hidden on error, and with ADS_TYPE 2 an error passes the request to AdmobController.
     */
    public static void showNativeWithNameView(final Activity mActivity , String param , final String nameView) {
        try {
            final int typeAds = MySharedPreferences.getInt(mActivity, "ADS_TYPE", 1);
            view_Native = mActivity.findViewById(Utility.getIdView(mActivity, nameView));
            // The id is read under "FAN_" plus param, with Constant.ID_NATIVE_FAN_DEFAULT as the
            // fallback.
            nativeAd = new NativeAd(mActivity, MySharedPreferences.getString(mActivity, "FAN_" + param, Constant.ID_NATIVE_FAN_DEFAULT));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(Constant.TAG, "onMediaDownloaded");
                }
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(Constant.TAG, "onAdClicked");
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(Constant.TAG, "onAdLoaded");
                    // The container is made visible before the identity check, so it is shown even
                    // for a callback that goes on to return early.
                    view_Native.setVisibility(View.VISIBLE);
                    // Skips binding when this callback belongs to an ad that a newer request in
                    // either native method has since replaced in the shared field.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    inflateAd(mActivity, nativeAd, view_Native);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Hides the container so an empty slot takes no space while the fallback, if
                    // any, loads.
                    view_Native.setVisibility(View.GONE);
                    Log.e(Constant.TAG, error.getErrorMessage());
                    if (typeAds == 2) {
                        AdmobController.showNativeWithNameView(mActivity, param, nameView);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Native ad for an exit screen, placed into the given container. On error the container is
     * only hidden; no other network is tried.
     */
    public static void showNativeExit(final Activity mActivity , String param , final ViewGroup view_Ads_Exit) {
        try {
            view_Native_Exit = view_Ads_Exit;
            // Reads the id under param as given, without the "FAN_" prefix that the other methods
            // add.
            nativeAd = new NativeAd(mActivity, MySharedPreferences.getString(mActivity, param, Constant.ID_NATIVE_FAN_DEFAULT));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(Constant.TAG, "onMediaDownloaded");
                }
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(Constant.TAG, "onAdClicked");
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(Constant.TAG, "onAdLoaded");
                    view_Native_Exit.setVisibility(View.VISIBLE);
                    // Same stale-ad guard as in showNativeWithNameView; both methods share
                    // nativeAd.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    inflateAd(mActivity, nativeAd, view_Native_Exit);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    view_Native_Exit.setVisibility(View.GONE);
                    Log.e(Constant.TAG, error.getErrorMessage());
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Root view from the most recent inflateAd call, replaced on every binding.
     */
    static LinearLayout lnAdView;
    /**
     * Binds the ad into the layout "native_fan_layout" and puts it in container, in place of what
     * the container held. Any failure is logged and the ad stays unbound.
     */
    public static void inflateAd(Activity mActivity, NativeAd mNativeAd, ViewGroup container) {
        try {
            // Detaches the ad from any views it was registered on before, so it can be registered
            // on the freshly inflated layout below.
            mNativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // Passes the parent only for layout params. The view is added below, and only when
            // container is not null.
            lnAdView = (LinearLayout)inflater.inflate(Utility.getIdLayout(mActivity, "native_fan_layout"), container, false);
            if(container != null){
                container.removeAllViews();
                container.addView(lnAdView);
            }
            // The AdChoicesView goes in at index 0, so it sits ahead of whatever the layout
            // already holds in native_ad_layout_1.
            LinearLayout adChoicesContainer = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_layout_1"));
            AdChoicesView adChoicesView = new AdChoicesView(mActivity, mNativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
            AdIconView nativeAdIcon = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_icon"));
            TextView nativeAdTitle = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_title"));
            MediaView nativeAdMedia = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_media"));
            TextView nativeAdSocialContext = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_social_context"));
            TextView nativeAdBody = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_body"));
            TextView sponsoredLabel = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_sponsored_label"));
            Button nativeAdCallToAction = lnAdView.findViewById(Utility.getIdView(mActivity, "native_ad_call_to_action"));
            nativeAdTitle.setText(mNativeAd.getAdvertiserName());
            nativeAdBody.setText(mNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(mNativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
            sponsoredLabel.setText(mNativeAd.getSponsoredTranslation());
            // Only the title and call-to-action button are passed as clickable. The media and icon
            // views are handed over separately in the registration call.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registration comes last, after all fields are filled and the root is attached, and
            // it ties clicks and impressions to lnAdView.
            mNativeAd.registerViewForInteraction(lnAdView, nativeAdMedia, nativeAdIcon, clickableViews);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
