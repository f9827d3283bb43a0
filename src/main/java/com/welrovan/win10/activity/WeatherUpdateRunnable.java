/*
 * Refreshes the widgets on the main screen: the weather widget, the RAM widget and the storage
 * widget, each only if it exists, then notifies the section adapter.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.util.AppUtils;

class WeatherUpdateRunnable implements Runnable {
    private final WeatherRefreshTask weatherRefreshTask;

    WeatherUpdateRunnable(WeatherRefreshTask weatherRefreshTask) {
        this.weatherRefreshTask = weatherRefreshTask;
    }

    @Override
    public void run() {

        // The weather info is fetched even when there is no weather widget to show it.
        WeatherInfo model = AppUtils.RetriveWeatherInfo(weatherRefreshTask.weatherRefresher.mainActivity);
        // Each widget is checked for null because any of them may be absent.
        if (weatherRefreshTask.weatherRefresher.mainActivity.weatherWidget != null) {
            weatherRefreshTask.weatherRefresher.mainActivity.weatherWidget.updateWeather(model,weatherRefreshTask.weatherRefresher.mainActivity);
        }
        if (weatherRefreshTask.weatherRefresher.mainActivity.ramWidget != null) {
            weatherRefreshTask.weatherRefresher.mainActivity.ramWidget.memoryInfo(weatherRefreshTask.weatherRefresher.mainActivity);
        }
        if (weatherRefreshTask.weatherRefresher.mainActivity.storageWidget != null) {
            weatherRefreshTask.weatherRefresher.mainActivity.storageWidget.updateStorageWidget();
        }
        // Runs every time, so the list redraws with any updated widgets.
        weatherRefreshTask.weatherRefresher.mainActivity.sectionAdapter.notifyDataSetChanged();
    }
}
