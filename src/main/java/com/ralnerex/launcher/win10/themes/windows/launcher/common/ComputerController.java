/*
 * Routes ad requests to AdMob, Facebook Audience Network or StartApp from values kept in
 * MySharedPreferences. Each show method first checks that "ADS_ENABLE" is 1 (the default) and that
 * the device is online, then branches on "ADS_TYPE": 1 for AdMob, 2 for FAN, anything else for
 * StartApp. initSDK starts the SDKs, starts the Flurry config fetch that leads to
 * GetAppDataConfig, and shows a first full-screen ad. The only shared state is the static counter
 * used by showFullAdsLate and showOnResume. Every method catches Exception and prints it, so a
 * failure never reaches the caller.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.common;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.ralnerex.launcher.win10.themes.windows.launcher.admob.AdmobController;
import com.ralnerex.launcher.win10.themes.windows.launcher.fan.FANController;
import com.ralnerex.launcher.win10.themes.windows.launcher.getdata.GetAppDataConfig;
import com.ralnerex.launcher.win10.themes.windows.launcher.moreapp.MyStore;
import com.ralnerex.launcher.win10.themes.windows.launcher.rateapp.RateApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ComputerController {
    /**
     * Counts showFullAdsLate calls in this process and is moved back to FIRST_SHOW after each
     * NEXT_SHOW hit; it is not saved, so it restarts at 0 with the process.
     */
    private static int count;

    public static void initSDK(final Activity activity, String typeFull, String nameViewHide){
        try {
            // init Facebook AN
            AudienceNetworkAds.initialize(activity);
            AdSettings.addTestDevice("c5aab071-8833-429e-832c-edf3e6e9a1fa");
            AdSettings.addTestDevice("c52a37cb-179a-431e-a26f-8d1676c026b0");
            AdSettings.addTestDevice("9cd91fa6-5a9e-4f2b-9ced-6c7affa52019");

            // init Analytics Flurry
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log.VERBOSE)
                    .build(activity, Constant.ID_FLURRY);

            // init Flurry Config
            final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            // Registered before fetchConfig so the fetch result reaches it. Success activates the
            // fetched values, then onActivateComplete loads the app config from URL_APP_CONFIG. A
            // fetch error loads it from the default URL, and onFetchNoChange loads it from the
            // URL_APP_CONFIG already in force.
            mFlurryConfig.registerListener(new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Activating the fetched values leads to onActivateComplete, which is where
                    // the config download starts on this path.
                    mFlurryConfig.activateConfig();
                    Log.d(Constant.TAG, "onFetchSuccess");
                }

                @Override
                public void onFetchNoChange() {
                    Log.d(Constant.TAG, "onFetchNoChange");
                    new GetAppDataConfig(activity, mFlurryConfig.getString("URL_APP_CONFIG", Constant.URL_APP_CONFIG_DEFAULT)).execute();
                }

                @Override
                public void onFetchError(boolean isRetrying) {
                    Log.d(Constant.TAG, "onFetchError");
                    new GetAppDataConfig(activity, Constant.URL_APP_CONFIG_DEFAULT).execute();
                }

                @Override
                public void onActivateComplete(boolean isCache) {
                    Log.d(Constant.TAG, "onActivateComplete");
                    String URL_APP_CONFIG = mFlurryConfig.getString("URL_APP_CONFIG", Constant.URL_APP_CONFIG_DEFAULT);
                    // getString is given the default URL, so the else branch only runs if a null
                    // still comes back.
                    if(URL_APP_CONFIG != null){
                        new GetAppDataConfig(activity, URL_APP_CONFIG).execute();
                    }else {
                        new GetAppDataConfig(activity, Constant.URL_APP_CONFIG_DEFAULT).execute();
                    }

                    Log.d(Constant.TAG, URL_APP_CONFIG);
                }
            });
            // The fetch starts only after the listener is registered, so none of its outcomes is
            // missed.
            mFlurryConfig.fetchConfig();

            // init StartApp
            StartAppSDK.init(activity, Constant.ID_STARTAPP, true);
            // StartApp's own automatic interstitial and splash are switched off; StartApp ads
            // appear only through the StartAppAd.showAd calls in this class.
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();
            // Runs right after the Flurry fetch starts, without waiting for it, so it reads
            // whatever "ADS_ENABLE" and "ADS_TYPE" are already saved.
            showFullAds(activity, typeFull, nameViewHide);
            CountDownTimer timer = new CountDownTimer(3500,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    //nameViewHide để ẩn view sau khi show ads
    public static void showFullAds(Activity activity, String type, String nameViewHide) {
        try {
            // Unlike the other methods, a missing "ADS_TYPE" defaults to 2 here, so FAN is chosen
            // before any type has been saved. AdMob and FAN receive nameViewHide; the StartApp and
            // disabled branches hide that view here directly.
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 2);
                if (typeAds == 1) {
                    Log.d(Constant.TAG, "Ads is Admob");
                    AdmobController.LoadAndShowFullAdsWithParam(activity, type, nameViewHide);
                } else if (typeAds == 2) {
                    Log.d(Constant.TAG, "Ads is FAN");
                    FANController.LoadAndShowFullAdsWithParam(activity, type, nameViewHide);
                } else {
                    Log.d(Constant.TAG, "Ads is StartApp");
                    StartAppAd.showAd(activity);
                    Utility.setVisibility_Gone(activity, nameViewHide);
                }
            } else {
                Log.d(Constant.TAG, "Ads is not Enable or No Internet");
                Utility.setVisibility_Gone(activity,nameViewHide);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Only the AdMob branch passes pathActivity to the ad controller. The FAN branch starts the ad
     * load, then hides the view and opens the next activity without waiting for the ad. The
     * StartApp branch opens the next activity first and shows the ad afterwards.
     */
    public static void showFullAdsAndNext(Activity activity, String type, String nameViewHide, String pathActivity) {
        try {
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 1);
                if (typeAds == 1) {
                    Log.d(Constant.TAG, "Ads is Admob");
                    AdmobController.LoadAndShowFullAdsAndNextActivity(activity, type, nameViewHide, pathActivity);
                } else if (typeAds == 2) {
                    Log.d(Constant.TAG, "Ads is FAN");
                    FANController.LoadAndShowFullAdsWithParam(activity, type, nameViewHide);
                    Utility.setVisibility_Gone(activity, nameViewHide);
                    Utility.nextActivity(activity, pathActivity);
                }else {
                    Log.d(Constant.TAG, "Ads is StartApp");
                    Utility.setVisibility_Gone(activity,nameViewHide);
                    Utility.nextActivity(activity, pathActivity);
                    StartAppAd.showAd(activity);
                }
            } else {
                // With ads off or offline the view is hidden and the next activity opens at once.
                Log.d(Constant.TAG, "Ads is not Enable or No Internet");
                Utility.setVisibility_Gone(activity, nameViewHide);
                Utility.nextActivity(activity, pathActivity);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Shows an ad only when the counter hits a threshold. With FIRST_SHOW 3 and NEXT_SHOW 5, calls
     * 1 and 2 show nothing and call 3 shows. Call 5 shows and resets the counter to 3, so calls 7,
     * 9 and so on show too. If the two values are equal, both checks pass on the same call and
     * showFullAds runs twice.
     */
    public static void showFullAdsLate(Activity activity, String type, String nameViewHide) {
        try {
            int FIRST_SHOW = MySharedPreferences.getInt(activity, "FIRST_SHOW", Constant.FIRST_SHOW);
            int NEXT_SHOW = MySharedPreferences.getInt(activity, "NEXT_SHOW", Constant.NEXT_SHOW);


            Log.d(Constant.TAG, "First & Show: " + FIRST_SHOW + "  " + NEXT_SHOW);
            ComputerController.count = ComputerController.count + 1;
            Log.d(Constant.TAG, "Count Show Ads: " + ComputerController.count);
            if(ComputerController.count == FIRST_SHOW){
                showFullAds(activity, type, nameViewHide);
            }
            if(ComputerController.count == NEXT_SHOW){
                showFullAds(activity, type, nameViewHide);
                ComputerController.count = FIRST_SHOW;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * The back view is made visible and the activity finishes 2500 ms later, both for StartApp and
     * when ads are off or offline. new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, normally the UI thread.
     */
    public static void showBackAds(final Activity activity, String type, String nameViewBack) {
        try {
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 1);
                if (typeAds == 1) {
                    Log.d(Constant.TAG, "Ads is Admob");
                    AdmobController.ShowBackAds(activity, type, nameViewBack);

                } else if (typeAds == 2) {
                    Log.d(Constant.TAG, "Ads is FAN");
                    FANController.ShowBackAds(activity, type, nameViewBack);
                } else {
                    Log.d(Constant.TAG, "Ads is StartApp");

                    Utility.setVisibility_Visible(activity, nameViewBack);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 2500);
                }
            } else {
                Log.d(Constant.TAG, "Ads is not Enable");
                Utility.setVisibility_Visible(activity, nameViewBack);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 2500);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * StartApp has no banner here, so type values other than 1 and 2 only log and leave the named
     * view as it is.
     */
    public static void showBanner(Activity activity, String type, String nameView) {
        try {
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 1);
                if (typeAds == 1) {
                    AdmobController.showBannerWithNameView(activity, type, nameView);
                } else if (typeAds == 2) {
                    FANController.showBannerWithNameView(activity, type, nameView);
                } else {
                    Log.d(Constant.TAG, "Ads is StartApp and no banner");
                }
            } else {
                Log.d(Constant.TAG, "Ads is not Enable");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same routing as showBanner, but the container is passed as a ViewGroup instead of being
     * looked up by name.
     */
    public static void showBannerWithViewGroup(Activity activity, String type, ViewGroup viewGroup) {
        try {
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 1);
                if (typeAds == 1) {
                    AdmobController.showBannerWithViewGroup(activity, type, viewGroup);
                } else if (typeAds == 2) {
                    FANController.showBannerWithViewGroup(activity, type, viewGroup);
                } else {
                    Log.d(Constant.TAG, "Ads is StartApp and no banner");
                }
            } else {
                Log.d(Constant.TAG, "Ads is not Enable");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Native ads follow the same enable, connectivity and type checks; the StartApp case shows
     * nothing.
     */
    public static void showNative(Activity activity, String type, String nameView) {
        try {
            if (MySharedPreferences.getInt(activity, "ADS_ENABLE", 1) == 1 && Utility.isConnected(activity)) {
                int typeAds = MySharedPreferences.getInt(activity, "ADS_TYPE", 1);
                if (typeAds == 1) {
                    AdmobController.showNativeWithNameView(activity, type, nameView);
                } else if (typeAds == 2) {
                    FANController.showNativeWithNameView(activity, type, nameView);
                } else {
                    Log.d(Constant.TAG, "Ads is StartApp and no native");
                }
            } else {
                Log.d(Constant.TAG, "Ads is not Enable");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Calls showFullAdsLate, then passes RateApp and MyStore thresholds shifted by -1 and +2; with
     * FIRST_SHOW 3 and NEXT_SHOW 5 they receive 2 and 4, and 5 and 7. showFullAdsLate reads the
     * same two preferences again itself.
     */
    public static void showOnResume(Activity activity, String type, String nameView) {
        try {
            int FIRST_SHOW = MySharedPreferences.getInt(activity, "FIRST_SHOW", Constant.FIRST_SHOW);
            int NEXT_SHOW = MySharedPreferences.getInt(activity, "NEXT_SHOW", Constant.NEXT_SHOW);

            showFullAdsLate(activity, type, nameView);
            RateApp.rateAppLate(activity, FIRST_SHOW -1, NEXT_SHOW -1, false);
            MyStore.showMoreAppLate(activity, FIRST_SHOW + 2, NEXT_SHOW + 2, false);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
