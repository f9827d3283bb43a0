package com.welrovan.win10.activity;

/** What WeatherUpdateRunnable reads its MainActivity through. */
class WeatherRefreshTask {
    final WeatherRefresher discoveryTask;

    WeatherRefreshTask(WeatherRefresher weatherRefresher) {
        this.discoveryTask = weatherRefresher;
    }
}
