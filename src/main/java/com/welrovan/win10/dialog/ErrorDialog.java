/*
 * Tells the user a package could not be opened and offers to install it from the store. When shown
 * from the launcher, it first records a promoted package and its time on MainActivity, then opens
 * the store, and it restores the activity's flags on dismiss. AboutDialog also uses openStore.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/**
 * The app could not be opened: offers it in the store. Shown over the launcher (fromLauncher),
 * the launcher's screen flags are set again when it closes. A promoted app's time is its ad-free days.
 */
public class ErrorDialog {
    private final Context context;
    private final String pkg;
    private final int icon;
    private final String time;
    private final boolean fromLauncher;

    public ErrorDialog(Context context, String pkg, int icon, String time, boolean fromLauncher) {
        this.context = context;
        this.pkg = pkg;
        this.icon = icon;
        this.time = time;
        this.fromLauncher = fromLauncher;
    }

    public void showDialog() {
        // icon is a resource id shown beside the title, and the message names the package that
        // failed.
        AlertDialog dialog = new AlertDialog.Builder(context).setIcon(icon).setTitle(R.string.app_not_found)
                .setMessage(context.getString(R.string.app_not_found_message, pkg))
                .setPositiveButton(R.string.install, (d, which) -> {
                    // a promoted app: its install is awaited by the launcher, which then turns ads off for its days
                    if (fromLauncher && !time.isEmpty()) {
                        ((MainActivity) context).promotionAppPkg = pkg;
                        ((MainActivity) context).promotionAppTime = time;
                    }
                    openStore(context, pkg);
                })
                .setNegativeButton(android.R.string.cancel, null).create();
        // This listener is set only when shown from the launcher, where the context is
        // MainActivity. It runs on any dismissal, whether the user installs or cancels.
        if (fromLauncher) dialog.setOnDismissListener(d -> ((MainActivity) context).setFlags());
        dialog.show();
    }

    /** The store page of the package. */
    static void openStore(Context context, String pkg) {
        try {
            // The market scheme needs a store app. If none is installed, the exception is caught
            // and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
