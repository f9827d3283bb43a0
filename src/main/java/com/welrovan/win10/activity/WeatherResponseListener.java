package com.welrovan.win10.activity;

import com.android.volley.Response;

/**
 * The weather service's answer is stored as it came ("weather_info", which
 * AppUtils.RetriveWeatherInfo reads), then the widgets and the weather tile show it.
 */
class WeatherResponseListener implements Response.Listener<String> {
    private final MainActivity mainActivity;
    private final double lat;
    private final double lon;

    WeatherResponseListener(MainActivity mainActivity, double lat, double lon) {
        this.mainActivity = mainActivity;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public void onResponse(String response) {
        mainActivity.editor.putString("weather_info", response);
        mainActivity.editor.apply();
        new WeatherRefresher(mainActivity, false).run();
    }
}
