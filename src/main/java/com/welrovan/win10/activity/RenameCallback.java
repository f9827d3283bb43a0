/*
 * The result callback for a rename in FileExplorerFragment; it reports back to that fragment.
 */
package com.welrovan.win10.activity;

import android.widget.Toast;

import com.welrovan.win10.callback.ResultCallback;

/** After a rename the folder is listed again; a failure is shown. */
class RenameCallback implements ResultCallback<Void> {

    private final FileExplorerFragment fragment;

    RenameCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        fragment.refresh();
        // The result type is Void, so null is the only value that can be returned.
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
        // String.valueOf turns a null message into the text "null", so a toast is still shown.
        Toast.makeText(fragment.mcontext, String.valueOf(th.getMessage()), Toast.LENGTH_LONG).show();
    }
}
