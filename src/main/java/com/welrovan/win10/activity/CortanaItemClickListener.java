/*
 * Turns a tapped Cortana suggestion into a web-search intent, using the text stored at the same
 * position in cortanaList.
 */
package com.welrovan.win10.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrovan.win10.R;

/** A picked suggestion is searched on the web, and the Cortana window closes. */
class CortanaItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity mainActivity;

    CortanaItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, mainActivity.cortanaList.get(position)));
        } catch (Exception e) {
            // Any failure to start the search, such as no app handling ACTION_WEB_SEARCH, becomes
            // a short toast instead of a crash.
            Toast.makeText(mainActivity, R.string.feature_not_found, Toast.LENGTH_SHORT).show();
        }
        // Runs after both outcomes, so the window closes even when the search could not start.
        mainActivity.hideCortana();
    }
}
