/*
 * A holder that passes a WeatherRefresher, and through it its mainActivity, to
 * WeatherUpdateRunnable.
 */
package com.welrovan.win10.activity;

/** What WeatherUpdateRunnable reads its MainActivity through. */
class WeatherRefreshTask {
    final WeatherRefresher weatherRefresher;

    WeatherRefreshTask(WeatherRefresher weatherRefresher) {
        this.weatherRefresher = weatherRefresher;
    }
}
