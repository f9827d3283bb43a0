/*
 * Handles the apply button of the colours screen. It reads the grid's checked position, saves it,
 * and closes the screen with a custom transition so the caller can re-colour.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

/**
 * Stores the checked colour's index as color_pos, the index the launcher reads in applyColor, and
 * returns RESULT_OK.
 */
class ApplyColorListener implements View.OnClickListener {
    final ActivityColors activity;
    final SharedPreferences.Editor editor;

    ApplyColorListener(ActivityColors activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        int position = ((GridView) this.activity.findViewById(2131296440)).getCheckedItemPosition();
        // With no checked cell, the stored color_pos stays as it was, yet the screen still returns
        // RESULT_OK.
        if (position != GridView.INVALID_POSITION) {
            this.editor.putInt("color_pos", position);
            this.editor.apply();
        }
        this.activity.setResult(Activity.RESULT_OK);
        // overridePendingTransition comes after finish, so the close uses these animations instead
        // of the default ones.
        this.activity.finish();
        this.activity.overridePendingTransition(2130771984, 2130771985);
    }
}
