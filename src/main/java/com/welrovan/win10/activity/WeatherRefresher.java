/*
 * A Runnable with two modes, chosen at construction, for MainActivity's weather.
 */
package com.welrovan.win10.activity;

/**
 * With refresh, asks the weather service for the tracker's place (syncData); without, the
 * widgets show the stored weather again (WeatherUpdateRunnable).
 */
class WeatherRefresher implements Runnable {
    final MainActivity mainActivity;
    private final boolean refresh;

    WeatherRefresher(MainActivity mainActivity, boolean refresh) {
        this.mainActivity = mainActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (refresh) {
            // The coordinates are read from mainActivity.gps when this runs, not when it is
            // constructed.
            mainActivity.syncData(mainActivity.gps.getLatitude(), mainActivity.gps.getLongitude());
        } else {
            // Runs synchronously on the calling thread; no new thread is started.
            new WeatherUpdateRunnable(new WeatherRefreshTask(this)).run();
        }
    }
}
