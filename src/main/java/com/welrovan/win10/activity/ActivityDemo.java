/*
 * Shows a tutorial screen. onCreate wires the pager's buttons, and when the device is online it
 * downloads the page list as JSON and builds the pager adapter only after that arrives. The button
 * and page-change listeners all take this activity, and getItem lets them compute a page index
 * relative to the current one. When offline, a toast is shown and the pager gets no adapter.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.adapter.DemoPagerAdapter;
import com.welrovan.win10.model.DemoItem;
import com.welrovan.win10.themes.AppThemesFragment;
import com.welrovan.win10.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityDemo extends Activity {
    /**
     * Filled by the download callback; DemoPagerAdapter is built over this list.
     */
    private ArrayList<DemoItem> demoList = new ArrayList<>();
    ViewPager demo_view_pager;
    TextView done;
    TextView nxt;
    TextView prev;
    TextView skip;
    Button start_button;

    /**
     * Returns the current page index plus the offset i. For example, on page 2, i = 1 gives 3 and
     * i = -1 gives 1. No bounds check is made here.
     */
    final int getItem(int i) {
        return this.demo_view_pager.getCurrentItem() + i;
    }

    private void setViewPager() {
        DemoPagerAdapter demoPagerAdapter = new DemoPagerAdapter(this, this.demoList);
        // Keeps one page on each side of the current one alive.
        this.demo_view_pager.setOffscreenPageLimit(1);
        this.demo_view_pager.setAdapter(demoPagerAdapter);
        this.demo_view_pager.addOnPageChangeListener(new DemoPageChangeListener(this, demoPagerAdapter));
    }

    /**
     * Loads the tutorial pages from the catalogue (a JSON array of DemoItem), then sets up the pager.
     */
    private void fetchResponse() {
        // The URL is the theme API base plus demo/index.json, and the request goes on the app-wide
        // Volley queue. No error listener is passed, so a failed request leaves the pager without
        // an adapter.
        FileExplorerApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, AppThemesFragment.apiUrl(this) + "demo/index.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson turns the body into a DemoItem array. setViewPager runs only after the
                // items are in demoList, so the adapter is built over the filled list.
                demoList.addAll(Arrays.asList(new Gson().fromJson(response, DemoItem[].class)));
                setViewPager();
            }
        }, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        demo_view_pager = (ViewPager) findViewById(2131296380);
        nxt = (TextView) findViewById(2131296607);
        prev = (TextView) findViewById(2131296622);
        done = (TextView) findViewById(2131296394);
        skip = (TextView) findViewById(2131296703);
        start_button = (Button) findViewById(2131296718);

        start_button.setOnClickListener(new DemoStartListener(this));
        skip.setOnClickListener(new DemoSkipListener(this));
        done.setOnClickListener(new DemoDoneListener(this));
        nxt.setOnClickListener(new DemoNextListener(this));
        prev.setOnClickListener(new DemoPrevListener(this));

        // The download is attempted only when AppUtils reports a connection.
        if (AppUtils.isOnline(this)) {
            fetchResponse();
        } else {
            Toast.makeText(this, "Internet is unavailable", Toast.LENGTH_LONG).show();
        }
    }
}
