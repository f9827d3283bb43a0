/*
 * Supplies tabs that are each a new AppThemesFragment, whose arguments carry a "url" name and the
 * isThemeActivity flag. The flag chosen at construction selects one of two name sets. The theme
 * screen gets ThemeNewLite, ThemePopular and AppThemesLite, and any other screen gets AppsNew,
 * AppsPopularLite and AppCSApps.
 */
package com.welrovan.win10.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welrovan.win10.themes.AppThemesFragment;

public class ThemePagerAdapter extends FragmentPagerAdapter {

    private int tabCount;
    private final boolean isThemeActivity;

    //Constructor to the class
    public ThemePagerAdapter(FragmentManager fm, int tabCount, boolean isThemeActivity) {
        // FragmentPagerAdapter keeps created fragments in the manager and calls getItem only when
        // a position's fragment does not exist yet, so each tab's arguments are set once.
        super(fm);
        // getCount reports this count as given by the caller, while getItem builds fragments only
        // for positions 0 to 2.
        this.tabCount = tabCount;
        this.isThemeActivity = isThemeActivity;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle;
        //Returning the current tabs
        switch (position) {
            case 0:
                fragment = new AppThemesFragment();
                // Each case builds its own Bundle, so no two tabs share an arguments object.
                bundle = new Bundle();
                if (isThemeActivity) {
                    bundle.putString("url", "ThemeNewLite");
                    bundle.putBoolean("isThemeActivity", true);
                } else {
                    bundle.putString("url", "AppsNew");
                    bundle.putBoolean("isThemeActivity", false);
                }
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                fragment = new AppThemesFragment();
                bundle = new Bundle();
                if (isThemeActivity) {
                    bundle.putString("url", "ThemePopular");
                    bundle.putBoolean("isThemeActivity", true);
                } else {
                    bundle.putString("url", "AppsPopularLite");
                    bundle.putBoolean("isThemeActivity", false);
                }
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                fragment = new AppThemesFragment();
                bundle = new Bundle();
                if (isThemeActivity) {
                    bundle.putString("url", "AppThemesLite");
                    bundle.putBoolean("isThemeActivity", true);
                } else {
                    bundle.putString("url", "AppCSApps");
                    bundle.putBoolean("isThemeActivity", false);
                }
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
