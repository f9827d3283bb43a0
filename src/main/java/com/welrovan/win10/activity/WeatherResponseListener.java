/*
 * The Volley success listener for the weather request; the reply string is saved without being
 * parsed.
 */
package com.welrovan.win10.activity;

import com.android.volley.Response;

/**
 * The weather service's answer is stored as it came ("weather_info", which
 * AppUtils.RetriveWeatherInfo reads), then the widgets and the weather tile show it.
 */
class WeatherResponseListener implements Response.Listener<String> {
    private final MainActivity mainActivity;

    WeatherResponseListener(MainActivity mainActivity, double lat, double lon) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        mainActivity.editor.putString("weather_info", response);
        // apply() writes to disk asynchronously, but the value in memory is already updated for
        // the read that follows.
        mainActivity.editor.apply();
        // The false mode redisplays from storage, so it picks up the reply just saved.
        new WeatherRefresher(mainActivity, false).run();
    }
}
