/*
 * Hosts one AppThemesFragment that fills the whole screen. The intent's fetchString becomes the
 * fragment's url argument, and isThemeActivity false makes it an apps list.
 */
package com.welrovan.win10.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welrovan.win10.themes.AppThemesFragment;

/**
 * The catalogue list named by the fetchString extra ("LiveWallpaper" or "AppLockScreen"), shown as
 * an apps list.
 */
public class ActivityLiveWallpaper extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra("fetchString"));
            args.putBoolean("isThemeActivity", false);
            AppThemesFragment fragment = new AppThemesFragment();
            fragment.setArguments(args);
            // android.R.id.content is the window's content area, so no layout file is needed.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
