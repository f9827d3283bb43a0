/*
 * Single no-argument callback with no result, invoked as onSuccess.
 */
package com.welrovan.win10.callback;

public interface SuccessCallback {
    void onSuccess();
}
