/*
 * Holds app-wide defaults as public static fields that are not final, so any code can read them or
 * replace them while the app runs. APP_NAME also supplies the name of the preferences file that
 * MySharedPreferences reads and writes.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.util;

public class Constant {
    /**
     * Copied by MySharedPreferences into its own static field when that class loads, so assigning
     * a new name after that point does not switch the preferences file.
     */
    public static String APP_NAME = "ComputerLauncher2";
    public static String TAG = "BASICSDK: ";
    public static String URL_APP_CONFIG_DEFAULT =" https://config.example/app" ;
    //ADMOB

    public static String ID_APP_ADMOB_DEFAULT = "YOUR_ADMOB_APP_ID";
    public static String ID_FULL_ADS_ADMOB_DEFAULT = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String ID_BANNER_ADMOB_DEFAULT = "YOUR_ADMOB_BANNER_ID";
    public static String ID_NATIVE_ADMOB_DEFAULT = "YOUR_ADMOB_NATIVE_ID";


    public static String ID_APP_FAN_DEFAULT = "YOUR_FAN_APP_ID";
    public static String ID_FULL_ADS_FAN_DEFAULT = "YOUR_FAN_INTERSTITIAL_ID";
    public static String ID_BANNER_FAN_DEFAULT = "YOUR_FAN_BANNER_ID";
    public static String ID_NATIVE_FAN_DEFAULT = "YOUR_FAN_NATIVE_ID";


    public static String ID_FLURRY = "YOUR_FLURRY_API_KEY";
    public static String ID_STARTAPP="YOUR_STARTAPP_ID";

    public static String MAIL="support@mail.example";

    public static int FIRST_SHOW=5;
    public static int NEXT_SHOW=9;



}
