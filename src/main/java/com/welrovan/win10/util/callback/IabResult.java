/*
 * Pairs a response code with a message that already carries the code. Example: (7, "Problem
 * purchasing item.") prints "IabResult: Problem purchasing item. (response: 7)". Every non-zero
 * code, including the negative ones, is a failure.
 */
package com.welrovan.win10.util.callback;

/** Outcome of a billing operation: the store's response code (0 is success) and a message. */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public boolean isFailure() {
        return response != 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
