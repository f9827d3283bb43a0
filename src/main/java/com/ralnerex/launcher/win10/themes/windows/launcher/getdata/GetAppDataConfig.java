/*
 * Fetches a JSON config from a URL on a worker thread and stores app-config values, ad unit IDs
 * and one suggested app into shared preferences. It also fills a static AppUpdate object. After
 * parsing, on the UI thread, it shows the update prompt when that object's update flag is 1.
 * doInBackground writes appUpdate and onPostExecute reads it. These three methods share state
 * through the static mActivity, mUrl and appUpdate fields, which every construction overwrites.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.getdata;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.ralnerex.launcher.win10.themes.windows.launcher.object.AppUpdate;
import com.ralnerex.launcher.win10.themes.windows.launcher.updateapp.UpdateApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppDataConfig extends AsyncTask<Void, Void, Void> {
    /**
     * Static, so each new instance replaces the activity, URL and AppUpdate seen by every
     * instance, including one whose task is still running.
     */
    public static Activity mActivity;
    public static String mUrl;
    public static AppUpdate appUpdate;
    /**
     * The seven ad slot names are looked up in both the Admob and FAN AD_UNIT objects. They also
     * serve as preference keys, used bare for Admob and prefixed with "FAN_" for FAN.
     */
    ArrayList<String> arrayListParamAdUnit = new ArrayList<>();

    public GetAppDataConfig(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;
        // Replaced on every construction; if the response is null or parsing fails before the
        // AppUpdate section, onPostExecute checks this unfilled object.
        appUpdate = new AppUpdate();
        arrayListParamAdUnit.add("FULL_START_APP");
        arrayListParamAdUnit.add("FULL_ON_RESUME");
        arrayListParamAdUnit.add("FULL_SETTING");
        arrayListParamAdUnit.add("BANNER_SETTING");
        arrayListParamAdUnit.add("BANNER_THEME");
        arrayListParamAdUnit.add("BANNER_FILE_EXPL");
        arrayListParamAdUnit.add("NATIVE_THEME");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.e(Constant.TAG, "TimeStart");
        HttpHandler handler = new HttpHandler();
        // Making a request to url and getting response
        String jsonStr = handler.makeServiceCall(mUrl);

        Log.e(Constant.TAG, "Response from url: " + jsonStr);
        // A null response skips all parsing, so preferences keep whatever earlier runs stored.
        if (jsonStr != null) {
            // getJSONObject, getInt and getString throw JSONException for a missing or mistyped
            // key. Sections are handled in order, so the first bad field stops everything after
            // it, while values already written to preferences stay written.
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // APP NAME, ADS TYPE, ADS ENABLE
                JSONObject appConfig = jsonObj.getJSONObject("AppConfig");
                String APP_NAME = appConfig.getString("APP_NAME");
                int ADS_TYPE = appConfig.getInt("ADS_TYPE");
                int ADS_ENABLE = appConfig.getInt("ADS_ENABLE");
                int LIVE = appConfig.getInt("LIVE");
                int FIRST_SHOW = appConfig.getInt("FIRST_SHOW");
                int NEXT_SHOW = appConfig.getInt("NEXT_SHOW");
                MySharedPreferences.setString(mActivity, "APP_NAME", APP_NAME);
                MySharedPreferences.setInt(mActivity, "ADS_TYPE", ADS_TYPE);
                MySharedPreferences.setInt(mActivity, "ADS_ENABLE", ADS_ENABLE);
                MySharedPreferences.setInt(mActivity, "LIVE", LIVE);
                MySharedPreferences.setInt(mActivity, "FIRST_SHOW", FIRST_SHOW);
                MySharedPreferences.setInt(mActivity, "NEXT_SHOW", NEXT_SHOW);

                // APP UPDATE
                JSONObject appUp = jsonObj.getJSONObject("AppUpdate");
                String APPUPDATE_NAME = appUp.getString("APPUPDATE_NAME");
                String APPUPDATE_PKG_NAME = appUp.getString("APPUPDATE_PKG_NAME");
                String APPUPDATE_VERSION = appUp.getString("APPUPDATE_VERSION");
                int APPUPDATE_COMPULSORY = appUp.getInt("APPUPDATE_COMPULSORY");
                int APPUPDATE_UPDATE = appUp.getInt("APPUPDATE_UPDATE");
                String ABOUT1 = appUp.getString("ABOUT1");
                String ABOUT2 = appUp.getString("ABOUT2");
                String ABOUT3 = appUp.getString("ABOUT3");
                appUpdate.setApp_name(APPUPDATE_NAME);
                appUpdate.setPkg_name(APPUPDATE_PKG_NAME);
                appUpdate.setVersion(APPUPDATE_VERSION);
                appUpdate.setCompulsory(APPUPDATE_COMPULSORY);
                appUpdate.setUpdate(APPUPDATE_UPDATE);
                appUpdate.setAbout1(ABOUT1);
                appUpdate.setAbout2(ABOUT2);
                appUpdate.setAbout3(ABOUT3);

                // GET ADMOB
                JSONObject admob = jsonObj.getJSONObject("Admob");
                String ADMOB_APP_ID = admob.getString("APP_ID");
                MySharedPreferences.setString(mActivity, "ADMOB_APP_ID", ADMOB_APP_ID);

                JSONObject admob_ad_unit = admob.getJSONObject("AD_UNIT");
                // Every slot name must exist in AD_UNIT; one missing key aborts the loop and all
                // later sections, including FAN and AppMoreInfo.
                for (int i = 0; i < arrayListParamAdUnit.size(); i++) {
                    String Ads_ID = admob_ad_unit.getString(arrayListParamAdUnit.get(i));
                    MySharedPreferences.setString(mActivity, arrayListParamAdUnit.get(i), Ads_ID);
                }

                // GET FAN
                JSONObject fan = jsonObj.getJSONObject("FAN");
                String FAN_APP_ID = fan.getString("APP_ID");
                MySharedPreferences.setString(mActivity, "ADMOB_APP_ID", FAN_APP_ID);

                JSONObject fan_ad_unit = fan.getJSONObject("AD_UNIT");
                for (int i = 0; i < arrayListParamAdUnit.size(); i++) {
                    String Ads_ID = fan_ad_unit.getString(arrayListParamAdUnit.get(i));
                    // Stored as, for example, "FAN_BANNER_THEME", so FAN IDs sit beside the Admob
                    // IDs without colliding.
                    MySharedPreferences.setString(mActivity, "FAN_" + arrayListParamAdUnit.get(i), Ads_ID);
                }

                // APPS_MORE
                JSONArray arrayAppMore = jsonObj.getJSONArray("AppMoreInfo");
                // Keeps only the first listed app that is not installed, writes its fields under
                // fixed keys, then breaks. For example, with entries A (installed), B and C (not
                // installed), only B is stored. If every entry is installed, nothing is written
                // and the previous suggestion remains. Only PKG_NAME is read for skipped entries.
                for (int i = 0; i < arrayAppMore.length(); i++) {
                    JSONObject appMore = arrayAppMore.getJSONObject(i);
                    String PKG_NAME = appMore.getString("PKG_NAME");
                    if (!Utility.isInstalled(PKG_NAME, mActivity)) {
                        String APPMORE_NAME = appMore.getString("APPMORE_NAME");
                        String URL_ICON = appMore.getString("URL_ICON");
                        String URL_COVER = appMore.getString("URL_COVER");
                        String SHORT_DES = appMore.getString("SHORT_DES");
                        String DOWNLOAD = appMore.getString("DOWNLOAD");
                        String RATING = appMore.getString("RATING");
                        String SIZE = appMore.getString("SIZE");
                        MySharedPreferences.setString(mActivity, "PKG_NAME", PKG_NAME);
                        MySharedPreferences.setString(mActivity, "APPMORE_NAME", APPMORE_NAME);
                        MySharedPreferences.setString(mActivity, "URL_ICON", URL_ICON);
                        MySharedPreferences.setString(mActivity, "URL_COVER", URL_COVER);
                        MySharedPreferences.setString(mActivity, "SHORT_DES", SHORT_DES);
                        MySharedPreferences.setString(mActivity, "DOWNLOAD", DOWNLOAD);
                        MySharedPreferences.setString(mActivity, "RATING", RATING);
                        MySharedPreferences.setString(mActivity, "SIZE", SIZE);
                        break;
                    }
                }
            } catch (JSONException e) {
                Log.e(Constant.TAG, "Json parsing error: " + e.getMessage());
            }
        } else {
            Log.e(Constant.TAG, "Couldn't get json from server.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.e(Constant.TAG, "TimeFinish");
        // Runs on the UI thread after doInBackground, so showing the dialog from here is allowed.
        if (appUpdate.getUpdate() == 1) {
            UpdateApp.showUpdateApp(mActivity, appUpdate);
        }
    }
}
