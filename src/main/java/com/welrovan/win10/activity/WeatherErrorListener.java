package com.welrovan.win10.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed weather request keeps the stored weather; it is only logged. */
class WeatherErrorListener implements Response.ErrorListener {
    private final MainActivity mainActivity;

    WeatherErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Weather", "weather request failed: " + error);
    }
}
