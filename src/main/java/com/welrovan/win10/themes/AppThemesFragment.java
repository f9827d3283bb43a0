/*
 * Shows a three-column grid of themes or app entries fetched as JSON from a remote catalogue.
 * onCreateView builds the blocking progress dialog and the adapter over appThems before calling
 * fetchResponse, which needs both. The Volley callbacks then refill that list in
 * parseAppThemesResponse and notify the adapter. Fragment arguments choose the catalogue path and
 * whether theme mode applies.
 */
package com.welrovan.win10.themes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.google.gson.Gson;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.activity.GridSpacingDecoration;
import com.welrovan.win10.adapter.ThemeAdapter;
import com.welrovan.win10.model.AppTheme;
import com.welrovan.win10.model.AppThemesResponse;
import com.welrovan.win10.model.AppsCSResponse;
import com.welrovan.win10.util.AppUtils;

import java.util.ArrayList;

public class AppThemesFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Passed to the adapter and refilled in place by parseAppThemesResponse, which then notifies
     * the adapter.
     */
    private ArrayList<AppTheme> appThems = new ArrayList<>();
    private ThemeAdapter adapter;
    private ProgressDialog pd_progressDialog;
    /**
     * Cleared after the first offline toast, so the toast appears at most once per fragment
     * instance even if its view is rebuilt.
     */
    private boolean isOfflineShow = true;

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mlist, container, false);
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), 2131689474));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        // Not cancelable, so it stays up until a Volley callback or onPause dismisses it.
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");

        // Missing arguments leave url null, which string concatenation turns into the text "null"
        // in the request path, and leave theme mode off.
        String url = null;
        boolean isThemeActivity = false;
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            isThemeActivity = args.getBoolean("isThemeActivity", false);
        }

        recyclerView = root.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(), R.dimen.recyclerview_offset));

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        if (isThemeActivity)
            adapter = new ThemeAdapter(getActivity(), appThems, 20);
        else
            adapter = new ThemeAdapter(getActivity(), appThems, 24);
        recyclerView.setAdapter(adapter);

        // Started before the connectivity check, so a request is queued even when offline and its
        // error path then fills the list.
        fetchResponse(url, isThemeActivity);

        if (!AppUtils.isOnline(getActivity()) && isOfflineShow) {
            Toast.makeText(getActivity(), "Internet is unavailable", Toast.LENGTH_LONG).show();
            isOfflineShow = false;
        }
        return root;
    }

    /**
     * The catalogue's base URL: a setting, so runs can point it at a local server.
     */
    public static String apiUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("themes_api_url", "http://themes.example/api/");
    }

    /**
     * Loads the named list from the catalogue behind the progress dialog. On an error the list is
     * parsed from nothing, which leaves only "Default" in theme mode.
     */
    private void fetchResponse(String url, final boolean isThemeActivity) {
        pd_progressDialog.show();
        // The URL is the configured base, then the argument path, then "/index.json": base "B/"
        // with url "x" gives "B/x/index.json", so the base has to end in a slash.
        FileExplorerApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, apiUrl(getActivity()) + url + "/index.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseAppThemesResponse(response, isThemeActivity);
                pd_progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Gson returns null for a null body, so parsing throws inside its try block; the
                // exception is caught, so the dialog is still dismissed on the next line.
                parseAppThemesResponse(null, isThemeActivity);
                pd_progressDialog.dismiss();
            }
        }));
    }

    private void parseAppThemesResponse(String result, boolean isThemeActivity) {
        Gson gson = new Gson();

        try {
            // Cleared first so a repeated fetch replaces the previous entries instead of appending
            // to them.
            appThems.clear();
            if (isThemeActivity) {
                AppThemesResponse tr = gson.fromJson(result, AppThemesResponse.class);
                // Added before the parsed entries so it stays first, and it remains when tr is
                // null and the next line throws.
                appThems.add(new AppTheme("Default"));
                appThems.addAll(tr.appThems);
            } else {
                AppsCSResponse r = gson.fromJson(result, AppsCSResponse.class);
                // This mode has no fixed entry, so a failed parse leaves the list empty.
                appThems.addAll(r.AppsCSApps);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Runs whether or not parsing threw, so the grid shows the cleared or refilled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed here so the dialog does not stay on screen over a paused fragment.
        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
            pd_progressDialog.dismiss();
        }
    }
}
