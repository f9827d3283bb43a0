/*
 * Callback pair: onSuccess returns a T, and onFailure receives a Throwable.
 */
package com.welrovan.win10.callback;

public interface ResultCallback<T> {
    T onSuccess();

    void onFailure(Throwable th);
}
