/*
 * Shows the themes pager with three catalogue pages, and the intent extra picks the themes or the
 * apps store.
 */
package com.welrovan.win10.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.adapter.ThemePagerAdapter;

/**
 * The themes store (isThemeActivity true, the default) or the more-apps store: three catalogue
 * lists in a pager. The default-theme entry returns isApplyDefaultTheme through ThemeAdapter.
 */
public class ActivityThemes extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets three pages. A missing isThemeActivity extra counts as true, which
        // means the themes store.
        setContentView(R.layout.activity_themes);
        ((ViewPager) findViewById(R.id.themes_pager)).setAdapter(new ThemePagerAdapter(getSupportFragmentManager(), 3,
                getIntent().getBooleanExtra("isThemeActivity", true)));
    }
}
