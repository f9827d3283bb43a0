/*
 * Splash screen that waits a set time before running SplashDelayRunnable. The wait is 3500 ms on
 * Android M and later while the "isAppLoadingFirstTime" preference is true or absent, and 2500 ms
 * otherwise. A new intent that reaches the running screen skips the wait: it replaces the stored
 * intent and runs startup() at once.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.util.AppUtils;

/**
 * Splash screen: after waitTime, SplashDelayRunnable runs; startup() stores any "screen" and theme
 * ("pkgeName") extra and launches MainActivity splashTime (1500 ms) later.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity999";
    /**
     * waitTime starts at 2500, so versions below M always use that value.
     */
    protected int splashTime = 1500, waitTime=2500;
    Intent intent = null;

    private void launchMainActivity() {
        // The launch is posted on the splash view, so it runs on the UI thread after splashTime.
        findViewById(R.id.splash_view).postDelayed(new LaunchMainRunnable(this), splashTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // This preference is only read here; it is not written in this class.
            if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
                waitTime = 3500;

            } else {
                waitTime = 2500;

            }
        }
        Log.i(TAG, "wait Time= " + waitTime);
        intent=getIntent();
        Log.i(TAG, "pkgeName()" + intent.hasExtra("pkgeName")+" value: "+intent.getStringExtra("pkgeName"));
        // The delay is counted from the end of onCreate.
        findViewById(R.id.splash_view).postDelayed(new SplashDelayRunnable(this), waitTime);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // startup() reads the extras from this field, so it has to be replaced before the call.
        this.intent = intent;
        startup();
        Log.i(TAG, "onNewIntent Startup");
    }

    final void startup() {
        String screen;
        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen");

            // The "screen" value is saved only when it is present and not null.
            if (screen != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
                editor.putString("screen", screen);
                editor.apply();
            }
        }
        // A theme app names its package: the launcher applies that theme on its next start.
        if (intent.hasExtra("pkgeName")) {
            AppUtils.setPkgName(this, intent.getStringExtra("pkgeName"));
            // Stores the time of the theme request, in milliseconds, as a string.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("onNewIntentCallTime", String.valueOf(System.currentTimeMillis())).apply();
        }
        launchMainActivity();
    }

}
