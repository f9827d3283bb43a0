/*
 * Fetches a URL with a GET request and returns the whole body as text, read as UTF-8 line by line.
 * Any exception ends the call with a logged message and a null result.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.getdata;

import android.util.Log;

import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP GET for the config loaders. */
public class HttpHandler {
    /** Returns the response body, or null on any failure. */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Every line, including the last, is followed by '\n'. A body "a" comes back as
                // "a\n".
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(Constant.TAG, "makeServiceCall: " + e);
            return null;
        }
    }
}
