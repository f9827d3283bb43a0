/*
 * Chains permanent deletes one entry at a time. Each success calls deleteTask again until
 * selectedFileEnteries is empty, and either the end or a failure leaves selection mode and
 * refreshes the list.
 */
package com.welrovan.win10.activity;

import android.widget.Toast;

import com.welrovan.win10.callback.ResultCallback;

/** Deletes the next selected entry after each permanent delete; lists the folder again when done. */
class DeleteResultCallback implements ResultCallback<Void> {

    final FileExplorerFragment fragment;

    DeleteResultCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        if (!fragment.selectedFileEnteries.isEmpty()) {
            next();
        } else {
            fragment.adapter.isSelectable = false;
            fragment.refresh();
        }
        return null;
    }

    void next() {
        fragment.deleteTask();
    }

    @Override
    public void onFailure(Throwable th) {
        // getMessage may be null; String.valueOf turns that into the text "null" rather than
        // throwing.
        Toast.makeText(fragment.mcontext, String.valueOf(th.getMessage()), Toast.LENGTH_LONG).show();
        fragment.adapter.isSelectable = false;
        fragment.refresh();
    }
}
