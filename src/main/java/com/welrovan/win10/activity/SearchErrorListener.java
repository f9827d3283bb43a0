/*
 * The Volley error listener for the suggestion request; SearchResponseListener handles the
 * successful case.
 */
package com.welrovan.win10.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welrovan.win10.R;

/** No suggestions came: a short note on the given context. */
class SearchErrorListener implements Response.ErrorListener {
    private final Context context;

    SearchErrorListener(MainActivity mainActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error detail is not shown, and cortanaList keeps its previous suggestions because
        // nothing clears it here.
        Toast.makeText(context, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
    }
}
