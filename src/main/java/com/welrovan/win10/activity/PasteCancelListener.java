/*
 * Leaves selection mode: it clears the pending entries, turns selection off on the adapter and
 * redraws the list.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;

/** Cancel of the paste dialog: the rest of the selection is dropped. */
class PasteCancelListener implements DialogInterface.OnClickListener {

    private final FileExplorerFragment fragment;

    PasteCancelListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.selectedFileEnteries.clear();
        // isSelectable is reset before notifyDataSetChanged so that the redraw already uses the
        // new value.
        fragment.adapter.isSelectable = false;
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
