/*
 * A Volley success listener that parses a suggestion reply and replaces MainActivity.cortanaList
 * with the suggestions.
 */
package com.welrovan.win10.activity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/** The suggest answer ["query", ["suggestion", ...], ...] fills the Cortana list. */
class SearchResponseListener implements Response.Listener<String> {
    private final MainActivity mainActivity;

    SearchResponseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Index 1 holds the suggestions; for example, ["cat", ["cat videos", "cats"]] gives
            // two entries.
            JSONArray suggestions = new JSONArray(response).getJSONArray(1);
            // A reply that fails to parse before this point leaves the old list untouched.
            mainActivity.cortanaList.clear();
            for (int i = 0; i < suggestions.length(); i++) {
                mainActivity.cortanaList.add(suggestions.getString(i));
            }
            // The adapter is told once, after the whole list has been rebuilt.
            mainActivity.cortana_adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
