/*
 * The Volley error listener for the weather request; WeatherResponseListener handles the
 * successful case.
 */
package com.welrovan.win10.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed weather request keeps the stored weather: nothing to do. */
class WeatherErrorListener implements Response.ErrorListener {

    WeatherErrorListener(MainActivity mainActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
