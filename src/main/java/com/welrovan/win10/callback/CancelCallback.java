/*
 * Single no-argument callback that receives a notification of cancellation.
 */
package com.welrovan.win10.callback;

public interface CancelCallback {
    void onCancel();
}
