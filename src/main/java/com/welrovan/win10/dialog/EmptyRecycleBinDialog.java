/*
 * Confirms emptying the recycle bin. On yes, the activity deletes the folder given by
 * AppUtils.getRecyceBin and then updates the bin's desktop icon; no does nothing.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.dalvodor.DesktopView;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.util.AppUtils;

/** Asks before deleting everything in the recycle bin; the bin's desktop icon turns empty. */
public class EmptyRecycleBinDialog {
    private final Context context;

    public EmptyRecycleBinDialog(Context context, DesktopView desktopView) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setTitle(R.string.i8).setMessage(R.string.empty_recycle_bin_message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Both steps run on the activity, so the context must be MainActivity. The
                    // icon is changed after the delete so that it matches the bin's new contents.
                    MainActivity activity = (MainActivity) context;
                    activity.deleteDirectoryAndFile(AppUtils.getRecyceBin());
                    activity.changeRecycleBinIcon();
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
