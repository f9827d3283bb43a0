package com.welrovan.win10.activity;

import android.widget.Toast;

import com.welrovan.win10.callback.ResultCallback;
import com.welrovan.win10.o.MoveTask;
import com.welrovan.win10.util.AppUtils;

/**
 * After each paste, takes the next selected entry (cut or copied, as the first one was) and
 * pastes it into the same folder; lists the folder again when done.
 */
class PasteResultCallback implements ResultCallback<Void> {

    private final FileExplorerFragment fragment;

    PasteResultCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        if (!fragment.selectedFileEnteries.isEmpty()) {
            if (fragment.isCut) {
                fragment.cutTask();
            } else {
                fragment.copyTask();
            }
            new MoveTask(fragment, AppUtils.getPasteMode(), this).execute(fragment.currentDir);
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
