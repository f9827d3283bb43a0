/*
 * Handles a failed photo-list request by logging the Volley error message under
 * SelectionBackground's tag and showing a long toast.
 */
package com.welrovan.win10.background;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PhotoListErrorListener implements Response.ErrorListener {
    final SelectionBackground selectionBackground;

    PhotoListErrorListener(SelectionBackground selectionBackground2) {
        this.selectionBackground = selectionBackground2;
    }

    public void onErrorResponse(VolleyError error) {
        Log.e(SelectionBackground.TAG, "Error: " + error.getMessage());
        // The loader and grid are left as they are, and the request is not retried.
        Toast.makeText(this.selectionBackground, this.selectionBackground.getString(2131624135), Toast.LENGTH_LONG).show();
    }
}
