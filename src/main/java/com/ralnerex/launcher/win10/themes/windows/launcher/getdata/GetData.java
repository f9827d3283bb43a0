/*
 * Fetches JSON from a URL on a new thread and turns its AppMoreInfo array into a list of string
 * maps, published through the static appList. getData returns at once with no callback. Callers
 * see the new list only after the thread finishes; before that, appList is null or holds the list
 * from an earlier successful call. Any missing field or parse error leaves appList as it was.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.getdata;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetData {
    /**
     * Null until the first successful parse; afterwards it is replaced by a whole new list rather
     * than changed in place.
     */
    public static ArrayList<HashMap<String, String>> appList;

    public static void getData(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpHandler handler = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = handler.makeServiceCall(url);

                Log.e("Constraints", "Response from url: " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // ADS TYPE, ADS ENABLE, AD UNIT IDS
                        JSONObject appConfig = jsonObj.getJSONObject("AppConfig");
                        // Missing or mistyped AppConfig keys throw here, before AppMoreInfo is
                        // read, so appList is not updated.
                        int Type_Ads = appConfig.getInt("Type_Ads");
                        int Enable_Ads = appConfig.getInt("Enable_Ads");
                        int count_showads_onresume = appConfig.getInt("count_showads_onresume");
                        String id_inter_open = appConfig.getString("id_inter_open");
                        String id_inter_other = appConfig.getString("id_inter_other");
                        String id_banner = appConfig.getString("id_banner");
                        String id_native = appConfig.getString("id_native");

                        // Getting JSON Array node
                        JSONArray appsMoreInfo = jsonObj.getJSONArray("AppMoreInfo");
                        ArrayList<HashMap<String, String>> apps = new ArrayList<>();

                        // looping through all apps
                        for (int i = 0; i < appsMoreInfo.length(); i++) {
                            JSONObject c = appsMoreInfo.getJSONObject(i);

                            String app_name = c.getString("app_name");
                            String pkg_name = c.getString("pkg_name");
                            String url_icon = c.getString("url_icon");
                            String url_cover = c.getString("url_cover");
                            String short_des = c.getString("short_des");
                            String download = c.getString("download");
                            String rating = c.getString("rating");
                            String size = c.getString("size");

                            // The map keys match the JSON field names, so readers look entries up
                            // with the same lowercase names.
                            HashMap<String, String> app = new HashMap<>();
                            app.put("app_name", app_name);
                            app.put("pkg_name", pkg_name);
                            app.put("url_icon", url_icon);
                            app.put("url_cover", url_cover);
                            app.put("short_des", short_des);
                            app.put("download", download);
                            app.put("rating", rating);
                            app.put("size", size);
                            apps.add(app);
                        }
                        // Published whole, once every entry is parsed.
                        appList = apps;
                    } catch (final JSONException e) {
                        Log.e("Constraints", "Json parsing error: " + e.getMessage());
                    }
                } else {
                    Log.e("Constraints", "Couldn't get json from server.");
                }
            }
        }).start();
    }
}
