/*
 * Lets the search boxes implement only afterTextChanged, by leaving the other two TextWatcher
 * callbacks empty.
 */
package com.welrovan.win10.activity;

import android.text.TextWatcher;

/** The search boxes only act once the text has changed. */
abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
