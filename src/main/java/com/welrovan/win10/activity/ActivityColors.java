/*
 * Shows the entries of the colors string array in a grid, with a back button and an apply button.
 * The apply listener receives a shared-preferences editor created here; writing and applying
 * values is left to that listener.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.adapter.ColorsAdapter;

public class ActivityColors extends Activity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the pair given here.
        overridePendingTransition(2130771984, 2130771985);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_colors);
        // Only one editor is made, and nothing is written to it in this method.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        findViewById(2131296478).setOnClickListener(new ColorsBackListener(this));
        findViewById(2131296792).setOnClickListener(new ApplyColorListener(this, edit));
        String[] stringArray = getResources().getStringArray(R.array.colors);
        GridView gridView = (GridView) findViewById(2131296440);
        gridView.setAdapter(new ColorsAdapter(this, stringArray));
    }
}
