/*
 * Gives small helpers the other screens share: looking up resource ids by name, opening activities
 * and store pages, checking connectivity and installed packages, and showing or hiding views by
 * name.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

/**
 * Resources are looked up by name, so the package needs no R class. A name that matches nothing
 * gives id 0, and a view looked up under it is null.
 */
public class Utility {
    public static int getIdLayout(Context context, String name) {
        // getIdentifier returns 0 when no resource of this name and type exists in the app's
        // package.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdView(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Opens the activity named by its full class name; a name that is no class is only logged. */
    public static void nextActivity(Activity activity, String className) {
        try {
            // className must be the full name, for example "com.x.Main2Activity". Only the class
            // lookup is caught.
            activity.startActivity(new Intent(activity, Class.forName(className)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Callers pass "" when there is no view to hide, so an unknown name is skipped. */
    public static void setVisibility_Gone(Activity activity, String nameView) {
        setVisibility(activity, nameView, View.GONE);
    }

    public static void setVisibility_Visible(Activity activity, String nameView) {
        setVisibility(activity, nameView, View.VISIBLE);
    }

    private static void setVisibility(Activity activity, String nameView, int visibility) {
        // An unknown name gives id 0 and no view, so the null check turns the call into a no-op.
        View view = activity.findViewById(getIdView(activity, nameView));
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isInstalled(String packageName, Context context) {
        try {
            // Flags 0 ask for the bare package record. Only whether it exists matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page of the package, or its web page when no store app is there. */
    public static void gotoMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same id as a web URL. It runs only when nothing handles the
            // market scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
