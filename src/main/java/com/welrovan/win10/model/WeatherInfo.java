/*
 * Holds the last weather read, fixed once built, since it has no setters. Every value is kept as
 * text, so callers must convert the Kelvin temperature themselves.
 */
package com.welrovan.win10.model;

/** The last weather read: temperature in Kelvin, place, condition text and OpenWeatherMap icon code. */
public class WeatherInfo {

    private String temprature;
    private String location;
    private String weatherConditiongString;
    private String weatherIcon;

    public WeatherInfo(String temprature, String location, String weatherConditiongString, String weatherIcon) {
        this.temprature = temprature;
        this.location = location;
        this.weatherConditiongString = weatherConditiongString;
        this.weatherIcon = weatherIcon;
    }

    /**
     * Kelvin as text, e.g. "293.15" is 20 °C after subtracting 273.15.
     */
    public String getTemprature() {
        return temprature;
    }

    public String getLocation() {
        return location;
    }

    public String getWeatherConditiongString() {
        return weatherConditiongString;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }
}
