/*
 * Wraps one private SharedPreferences file with typed static getters and setters. Each setter
 * saves with commit, which writes synchronously. On top of these, canShow and checkTimeShow gate a
 * show against stored "Pao_" values: a count against its maximum, and the time since the last show
 * against a required gap. A separate helper reports whether a service class appears among the
 * running services.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    /**
     * Read once at class initialization from Constant.APP_NAME.
     */
    static String name_SharedPreferences = Constant.APP_NAME ;

    public static void setInt(Context context, String key, int value) {

        // Some methods open the file through the application context and others through the given
        // context, but a preferences name resolves to the same file across the whole app.
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();

    }
    public static void setString(Context context,String key,String str){
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).edit();
        editor.putString(key, str);
        editor.commit();
    }
    public static void setLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setBool(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key,int defaultvalue) {
        return  context.getApplicationContext().getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).getInt(key,defaultvalue);

    }
    public static boolean getBool(Context context, String key,boolean defaultvalue) {
        return  context.getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).getBoolean(key,defaultvalue);

    }
      public static long getLong(Context context, String key,long defaultvalue) {
        return  context.getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).getLong(key,defaultvalue);

    }

    public static String getString(Context context,String key,String defaultvalue){
        return  context.getApplicationContext().getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE).getString(key,defaultvalue);
    }
    /**
     * Removes every key, including the "Pao_" entries, so canShow then sees a count of 0 against
     * the default maximum of 10 and a last-show time of 0.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(name_SharedPreferences, context.MODE_PRIVATE).edit().clear().commit();

    }
    /**
     * Matches on the fully qualified class name. On newer Android versions getRunningServices
     * lists only the caller's own services.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass,Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean canShow(Context context) { // show count still below its maximum and enough time since the last show
        // With nothing stored, the count 0 is below the default maximum 10, so the result depends
        // only on checkTimeShow.
        return MySharedPreferences.getInt(context, "Pao_Times_Show", 0)
                < MySharedPreferences.getInt(context, "Pao_Times_Show_Max", 10) && checkTimeShow(context);
    }

    public static boolean checkTimeShow(Context context) {
        // Example: with a last show at 1,000,000 ms and a gap of 60,000 ms, this returns true from
        // 1,060,000 ms onward. With neither value stored, the elapsed time is compared against 0,
        // so it returns true.
        return (System.currentTimeMillis()
                - MySharedPreferences.getLong(context, "Pao_Time_Show_Latest", 0)
                >= MySharedPreferences.getLong(context, "Pao_Time_Between_Show", 0));
    }

}
