package com.welrovan.win10.util;

/** Fixed values of the launcher. */
public class LauncherConstants {

    /** The weather service keys, one picked at random per request. */
    public static final String[] WEATHER_API_KEY = {"weather-key"};
}
