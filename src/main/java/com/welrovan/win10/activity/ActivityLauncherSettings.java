/*
 * Settings screen for the launcher. onCreate loads each toggle from PreferenceUtils and attaches
 * its listener, while onClick handles buttons that open sub-screens, dialogs or a share sheet.
 * Results from the wallpaper, colors and themes screens come back through onActivityResult by
 * request code, and the colors and themes results also close this screen, passing RESULT_OK on.
 * Leaving with back goes through setResult(), which reports the changed flags to the caller in one
 * intent and finishes.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.welrovan.win10.background.SelectionBackground;
import com.welrovan.win10.dialog.AboutDialog;
import com.welrovan.win10.dialog.FeedbackDialog;
import com.welrovan.win10.util.PreferenceUtils;

public class ActivityLauncherSettings extends Activity implements View.OnClickListener {
    ToggleButton cb_hide_apps, cb_lock_file_manager;
    /**
     * Created once in onCreate from sharedPreferences and reused; onActivityResult applies through
     * it.
     */
    private SharedPreferences.Editor editor;
    /**
     * This flag and the four like it below are read in setResult(), where each true value adds one
     * extra to the returned intent.
     */
    boolean isBlurEnabled;
    boolean isTransparentTaskbar;
    boolean setHideTaskBarResult;
    SharedPreferences sharedPreferences;
    boolean showHideCortana;
    boolean showHideRecentApps;
    TextView tv_pin_hide_app;

    /**
     * Builds one result intent with a true extra for each set flag. setResult(RESULT_OK, intent) is
     * repeated with the same intent, so later extras add to the earlier ones. If no flag is set,
     * no result is set and the caller gets RESULT_CANCELED.
     */
    final void setResult() {
        Intent intent = new Intent();
        if (this.setHideTaskBarResult) {
            intent.putExtra("setHideTaskBar", true);
            setResult(RESULT_OK, intent);
        }
        if (this.showHideRecentApps) {
            intent.putExtra("showHideRecentApps", true);
            setResult(RESULT_OK, intent);
        }
        if (this.showHideCortana) {
            intent.putExtra("showHideCortana", true);
            setResult(RESULT_OK, intent);
        }
        if (this.isBlurEnabled) {
            intent.putExtra("isBlurEnabled", true);
            setResult(RESULT_OK, intent);
        }
        // Unlike the other flags, the grid refresh is read from stored preferences rather than
        // from a field.
        if (PreferenceUtils.getRefreshGrid(this)) {
            intent.putExtra("isRefreshGrid", true);
            setResult(RESULT_OK, intent);
        }
        if (this.isTransparentTaskbar) {
            intent.putExtra("isTransparentTaskbar", true);
            setResult(RESULT_OK, intent);
        }
        // Finishes whether or not a result was set, using the same transition pair as when
        // sub-screens are opened.
        finish();
        overridePendingTransition(2130771986, 2130771987);
    }

    /**
     * Asks for a PIN of at most four characters. checked and hiddenApps go unchanged to both button
     * listeners. The dialog is not cancelable, so it closes only through OK or Cancel.
     */
    final void takePinToShowHiddenApps(boolean checked, String message, boolean hiddenApps) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131689474));
        builder.setTitle("Enter Pin");
        builder.setMessage(message);
        builder.setIcon(2131231050);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        EditText editText = (EditText) inflate.findViewById(2131296408);
        editText.setHint("Enter Pin");
        // numeric password input
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter(4) stops input after four characters; shorter PINs are not rejected here.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder.setView(inflate);
        builder.setCancelable(false);
        // Both listeners receive checked and hiddenApps; only the confirm listener also receives
        // the text field.
        builder.setPositiveButton("OK", new PinConfirmListener(this, editText, checked, hiddenApps));
        builder.setNegativeButton("Cancel", new PinCancelListener(this, checked, hiddenApps));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each request code has its own branch. 14 refreshes the PIN label, 22 marks the wallpaper
        // as changed on OK, 27 turns off isShowDemo once, 19 passes RESULT_OK on from the colors
        // screen and closes, and 20 forwards isApplyDefaultTheme from the themes screen and
        // closes. Only code 14 reaches the PIN check at the end, because every other branch
        // returns first; unknown codes do nothing.
        if (requestCode != 14) {
            if (requestCode != 22) {
                if (requestCode != 27) {
                    if (requestCode != 19) {
                        if (requestCode == 20 && resultCode == RESULT_OK && intent != null) {
                            if (intent.getExtras() != null) {
                                Intent intent2 = new Intent();
                                // getBoolean gives false when the themes screen left the extra
                                // out.
                                intent2.putExtra("isApplyDefaultTheme", intent.getExtras().getBoolean("isApplyDefaultTheme"));
                                setResult(RESULT_OK, intent2);
                                finish();
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (resultCode == RESULT_OK) {
                        // No data intent is attached; the caller sees only RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                        return;
                    } else {
                        return;
                    }
                } else if (this.sharedPreferences.getBoolean("isShowDemo", true)) {
                    this.editor.putBoolean("isShowDemo", false);
                    this.editor.apply();
                    return;
                } else {
                    return;
                }
            } else if (resultCode == RESULT_OK) {
                // Sets a static flag on MainActivity instead of returning a result.
                MainActivity.setWallpaper = true;
                return;
            } else {
                return;
            }
        }
        if (!this.sharedPreferences.getString("hideAppPin", "").equals("")) {
            this.tv_pin_hide_app.setText(getString(2131624000));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; setResult() finishes the activity itself after
        // setting the result.
        setResult();
    }

    @Override
    public void onClick(View view) {
        // Only the nine ids registered in onCreate reach this switch. The tutorial, back, PIN and
        // open buttons have their own listeners.
        switch (view.getId()) {
            case 2131296514:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Shares a store link built from this app's package name as plain text.
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName);
                startActivity(intent);
                return;
            case 2131296777:
                // onActivityResult checks request code 22 to set MainActivity.setWallpaper.
                startActivityForResult(new Intent(this, SelectionBackground.class), 22);
                overridePendingTransition(2130771986, 2130771987);
                return;
            case 2131296786:
                // Unlike the themes button below, this opens ActivityThemes with isThemeActivity
                // false and waits for no result.
                startActivity(new Intent(this, ActivityThemes.class).putExtra("isThemeActivity", false));
                overridePendingTransition(2130771986, 2130771987);
                return;
            case 2131296793:
                try {
                    // Any exception from the helper becomes a toast instead of ending the
                    // activity.
                    new DefaultLauncherHelper(this).launchHomeOrClearDefaultsDialog();
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Feature not supported", Toast.LENGTH_LONG).show();
                    return;
                }
            case 2131296809:
                startActivity(new Intent(this, ActivityLiveWallpaper.class).putExtra("fetchString", "AppLockScreen"));
                overridePendingTransition(2130771986, 2130771987);
                return;
            case 2131296833:
                // Request code 19: an OK from the colors screen is passed on and closes settings.
                startActivityForResult(new Intent(this, ActivityColors.class), 19);
                overridePendingTransition(2130771986, 2130771987);
                return;
            case 2131296834:
                Intent intent2 = new Intent(this, ActivityThemes.class);
                intent2.putExtra("isThemeActivity", true);
                // Request code 20: isApplyDefaultTheme from the themes result is forwarded to this
                // screen's caller.
                startActivityForResult(intent2, 20);
                overridePendingTransition(2130771986, 2130771987);
                return;
            case 2131296498:
                new AboutDialog(this, false).showDialog();
                return;
            case 2131296801:
                new FeedbackDialog(this).showDialog();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The full-screen ad is requested before super.onCreate and before the layout is set.
        ComputerController.showFullAds(this, "FULL_SETTING", "");
        super.onCreate(bundle);
        try {
            // If inflating the layout or showing the banner throws, a toast is shown and finish()
            // is called. finish() only schedules the close, so the rest of onCreate still runs.
            setContentView(2131492943);
            ComputerController.showBanner(this, "BANNER_SETTING", "adContainer");
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            finish();
        }

        this.tv_pin_hide_app = (TextView) findViewById(2131296820);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.editor = this.sharedPreferences.edit();
        LinearLayout adsView = (LinearLayout) findViewById(2131296290);
        // The ad container is shown only when ads are not removed app-wide and the isAdEnabled
        // preference, which defaults to true, is still set; otherwise it is hidden.
        if (adsView != null && !MainActivity.isAdRemoved && this.sharedPreferences.getBoolean("isAdEnabled", true)) {
            adsView.setVisibility(View.VISIBLE);
        } else {
            adsView.setVisibility(View.GONE);
        }

        // Same check as for request code 14: a stored, non-empty hideAppPin switches the label
        // text.
        if (!this.sharedPreferences.getString("hideAppPin", "").equals("")) {
            this.tv_pin_hide_app.setText(getString(2131624000));
        }

        // Each toggle is set from its stored value before its listener is attached, so restoring
        // the state doesn't fire the listener and write the value back. These toggles only ever
        // get setChecked(true), so unset ones stay as the layout defines them.
        ToggleButton recentAppsButton = (ToggleButton) findViewById(2131296334);
        if (PreferenceUtils.getRecentAppsEnabled(this)) {
            recentAppsButton.setChecked(true);
        }
        recentAppsButton.setOnCheckedChangeListener(new RecentAppsToggleListener(this));
        ToggleButton transparentTaskbarButton = (ToggleButton) findViewById(2131296343);
        if (PreferenceUtils.getTransparentTaskbar(this)) {
            transparentTaskbarButton.setChecked(true);
        }
        transparentTaskbarButton.setOnCheckedChangeListener(new TransparentTaskbarToggleListener(this));
        ToggleButton fahrenheitButton = (ToggleButton) findViewById(2131296339);
        if (PreferenceUtils.getFahrenheitUnit(this)) {
            fahrenheitButton.setChecked(true);
        }

        fahrenheitButton.setOnCheckedChangeListener(new FahrenheitToggleListener(this));
        ToggleButton hiddenTaskbarButton = (ToggleButton) findViewById(2131296327);
        if (PreferenceUtils.getHiddenTaskbarIcons(this)) {
            hiddenTaskbarButton.setChecked(true);
        }
        hiddenTaskbarButton.setOnCheckedChangeListener(new HiddenTaskbarIconsToggleListener(this));
        ToggleButton navKeysButton = (ToggleButton) findViewById(2131296330);
        if (PreferenceUtils.getNavKeysEnabled(this)) {
            navKeysButton.setChecked(true);
        }
        // This listener also receives the button itself.
        navKeysButton.setOnCheckedChangeListener(new NavKeysToggleListener(this, navKeysButton));
        ToggleButton pushNotiButton = (ToggleButton) findViewById(2131296332);
        if (PreferenceUtils.getPushNotiEnabled(this)) {
            pushNotiButton.setChecked(true);
        }
        pushNotiButton.setOnCheckedChangeListener(new PushNotiToggleListener(this));
        ToggleButton startLauncherButton = (ToggleButton) findViewById(2131296337);
        if (PreferenceUtils.getStartLauncherEnabled(this)) {
            startLauncherButton.setChecked(true);
        }
        startLauncherButton.setOnCheckedChangeListener(new StartLauncherCheckListener(this));
        ToggleButton blurButton = (ToggleButton) findViewById(2131296322);
        // This view is shown only on API level 19 and up and hidden below that.
        if (Build.VERSION.SDK_INT >= 19) {
            findViewById(2131296639).setVisibility(View.VISIBLE);
        } else {
            findViewById(2131296639).setVisibility(View.GONE);
        }
        if (PreferenceUtils.getBlurEnabled(this)) {
            blurButton.setChecked(true);
        }
        blurButton.setOnCheckedChangeListener(new BlurToggleListener(this));
        ToggleButton gestureButton = (ToggleButton) findViewById(2131296325);
        if (PreferenceUtils.getGestureEnabled(this)) {
            gestureButton.setChecked(true);
        }
        gestureButton.setOnCheckedChangeListener(new GestureToggleListener(this));
        ToggleButton cortanaButton = (ToggleButton) findViewById(2131296323);
        if (PreferenceUtils.getCortanaEnabled(this)) {
            cortanaButton.setChecked(true);
        }
        cortanaButton.setOnCheckedChangeListener(new CortanaToggleListener(this));
        this.cb_hide_apps = (ToggleButton) findViewById(2131296326);
        // These two toggles take the stored value directly, so they can also start unchecked.
        this.cb_hide_apps.setChecked(PreferenceUtils.getShowHiddenApps(this));
        this.cb_hide_apps.setOnCheckedChangeListener(new ShowHiddenAppsToggleListener(this));
        this.cb_lock_file_manager = (ToggleButton) findViewById(2131296328);
        this.cb_lock_file_manager.setChecked(PreferenceUtils.getLockFileManager(this));
        this.cb_lock_file_manager.setOnCheckedChangeListener(new LockFileManagerToggleListener(this));
        // These nine views share onClick and are told apart there by id.
        findViewById(2131296809).setOnClickListener(this);
        findViewById(2131296786).setOnClickListener(this);
        findViewById(2131296834).setOnClickListener(this);
        findViewById(2131296833).setOnClickListener(this);
        findViewById(2131296777).setOnClickListener(this);
        findViewById(2131296801).setOnClickListener(this);
        findViewById(2131296514).setOnClickListener(this);
        findViewById(2131296498).setOnClickListener(this);
        findViewById(2131296793).setOnClickListener(this);
        // There is no else branch, so below API 19 this view keeps the layout's visibility, yet
        // its click listener is still set below.
        if (Build.VERSION.SDK_INT >= 19) {
            findViewById(2131296816).setVisibility(View.VISIBLE);
        }
        findViewById(2131296478).setOnClickListener(new SettingsBackListener(this));
        this.tv_pin_hide_app.setOnClickListener(new PinHideClickListener(this));
        findViewById(2131296816).setOnClickListener(new OpenClickListener(this));
        findViewById(2131296836).setOnClickListener(new TutorialClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
