package com.welrovan.win10.activity;

import android.widget.Toast;

import com.welrovan.win10.callback.ResultCallback;

/** Moves the next selected entry to the recycle bin after each move; lists the folder again when done. */
class MoveResultCallback implements ResultCallback<Void> {

    private final FileExplorerFragment fragment;

    MoveResultCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        if (!fragment.selectedFileEnteries.isEmpty()) {
            fragment.moveToBin();
        } else {
            fragment.adapter.isSelectable = false;
            fragment.refresh();
        }
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
        Toast.makeText(fragment.mcontext, String.valueOf(th.getMessage()), Toast.LENGTH_LONG).show();
        fragment.adapter.isSelectable = false;
        fragment.refresh();
    }
}
