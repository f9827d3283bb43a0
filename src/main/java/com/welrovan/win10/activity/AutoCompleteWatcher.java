package com.welrovan.win10.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welrovan.win10.R;

/** Typing in the Cortana box asks for search suggestions and shows the settings button. */
class AutoCompleteWatcher implements TextWatcher {
    private final MainActivity mainActivity;

    AutoCompleteWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            mainActivity.showSearchResults(mainActivity, s.toString());
            mainActivity.findViewById(R.id.btn_cortana_settings).setVisibility(View.VISIBLE);
        }
    }
}
