/*
 * Sets up AppsFlyer attribution and keeps a text summary of the install data. initAppsFlyer builds
 * a listener, passes it to init, then starts tracking. Of the listener's callbacks, only the
 * install-conversion one stores anything; the other three only log. That callback hands the data
 * to setInstallData, which writes to the shared static fields InstallConversionData and
 * sessionCount.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AppsFlyerController {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Grows by appending; it starts empty, so after the first recorded install it holds exactly
     * one five-line block.
     */
    public static String InstallConversionData = "";
    /**
     * Acts as a once-per-process gate for setInstallData: 0 means nothing has been recorded yet,
     * and after the first append it is 1, so later calls do nothing.
     */
    public static int sessionCount = 0;

    public static void initAppsFlyer(Application application){
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                for (String s : conversionData.keySet()) {
                    Log.d("Constraints", "attribute: " + s + " = " + conversionData.get(s));
                }
                setInstallData(conversionData);
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("Constraints", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("Constraints", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("Constraints", "error onAttributionFailure : " + errorMessage);
            }
        };
        // The listener is given to init before startTracking begins the session, so conversion
        // callbacks have somewhere to go.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, application.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerLib.getInstance().setDebugLog(true);
    }


    /**
     * Each line is a label plus the map value and a newline; a key missing from the map gives the
     * text "null", e.g. "Media Source: null".
     */
    public static void setInstallData(Map<String,String> conversionData){
        if(sessionCount == 0){
            StringBuilder install = new StringBuilder();

            String install_type = "Install Type: " + conversionData.get("af_status") + "\n";
            String media_source = "Media Source: " + conversionData.get("media_source") + "\n";
            String install_time = "Install Time(GMT): " + conversionData.get("install_time") + "\n";
            String click_time = "Click Time(GMT): " + conversionData.get("click_time") + "\n";
            String is_first_launch = "Is First Launch: " + conversionData.get("is_first_launch") + "\n";
            install.append(install_type)
                    .append(media_source)
                    .append(install_time)
                    .append(click_time)
                    .append(is_first_launch);

            InstallConversionData = InstallConversionData + install.toString();
            sessionCount++;
        }
    }
}
