package com.welrovan.win10.themes;

// Holds the arguments for loading the theme list
class ThemeArgs {
    final AppThemesFragment appThemesFragment;
    final boolean isThemeActivity;
    final String url;

    /**
     * Immutable once built. The constructor takes url before isThemeActivity.
     */
    ThemeArgs(AppThemesFragment appThemesFragment, String url, boolean isThemeActivity) {
        this.appThemesFragment = appThemesFragment;
        this.url = url;
        this.isThemeActivity = isThemeActivity;
    }
}
