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

        // Weather is read once, then each widget updates only if it exists. RAM and storage
        // refresh on the same pass, and the section adapter is notified even with no widgets.
        WeatherInfo model = AppUtils.RetriveWeatherInfo(weatherRefreshTask.discoveryTask.mainActivity);
        {
            if (weatherRefreshTask.discoveryTask.mainActivity.weatherWidget != null) {
                weatherRefreshTask.discoveryTask.mainActivity.weatherWidget.updateWeather(model,weatherRefreshTask.discoveryTask.mainActivity);
            }
            if (weatherRefreshTask.discoveryTask.mainActivity.ramWidget != null) {
                weatherRefreshTask.discoveryTask.mainActivity.ramWidget.memoryInfo(weatherRefreshTask.discoveryTask.mainActivity);
            }
            if (weatherRefreshTask.discoveryTask.mainActivity.storageWidget != null) {
                weatherRefreshTask.discoveryTask.mainActivity.storageWidget.updateStorageWidget();
            }
            weatherRefreshTask.discoveryTask.mainActivity.sectionAdapter.notifyDataSetChanged();
        }
    }
}
