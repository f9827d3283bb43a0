/*
 * Counts calls to rateAppLate across the process and shows a rating dialog at set counts.
 * rateAppNow logs the showing to Flurry and builds the dialog. Its dismiss listener finishes the
 * activity when exit was passed.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.rateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

/**
 * Asks the user to rate the app on its store page. When exit is true, closing the prompt in any
 * way also finishes the host activity.
 */
public class RateApp {
    /** Static, like MyStore's counter: shared by all activities for the life of the process. */
    private static int count;

    /** Shows the prompt on the first-th call and the next-th call, then every next - first calls. */
    public static void rateAppLate(Activity activity, int first, int next, boolean exit) {
        // With first 3 and next 5, the prompt shows on calls 3, 5, 7, 9 and so on.
        count++;
        if (count == first) {
            rateAppNow(activity, exit);
        }
        if (count == next) {
            rateAppNow(activity, exit);
            // Resetting to first rather than 0 keeps the first-th check from matching again, so
            // only the next-th check repeats.
            count = first;
        }
    }

    public static void rateAppNow(final Activity activity, final boolean exit) {
        // Each showing is logged, whichever call led to it.
        FlurryAgent.logEvent("Show Rate App");
        new AlertDialog.Builder(activity)
                .setMessage("Do you like this app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store page is that of this app's own package.
                        Utility.gotoMarket(activity, activity.getPackageName());
                    }
                })
                .setNegativeButton("Later", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismiss follows "Rate", "Later" and the back key alike, so with exit set
                        // every way out also finishes the activity.
                        if (exit) activity.finish();
                    }
                })
                .show();
    }
}
