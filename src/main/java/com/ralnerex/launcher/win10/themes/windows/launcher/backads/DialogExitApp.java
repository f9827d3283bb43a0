/*
 * A dialog that asks before leaving an activity, with a native exit ad beneath the buttons. The
 * constructor looks up the layout and views by name through Utility and wires both buttons to
 * dismissDialog. Confirm also finishes the activity, then the constructor asks AdmobController for
 * the exit ad. dismissDialog closes the dialog only while its activity is still alive.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.backads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralnerex.launcher.win10.themes.windows.launcher.admob.AdmobController;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

public class DialogExitApp extends Dialog {
    private Activity mActivity;
    private Button btnCancel;
    private Button btnConfirm;
    private RelativeLayout rlAdsExit;

    public DialogExitApp(Activity activity, String type) {
        super(activity);
        mActivity = activity;

        // Window features must be requested before setContentView adds content, so this order
        // cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utility.getIdLayout(activity, "exit_dialog_layout"));
        btnCancel = findViewById(Utility.getIdView(mActivity, "btn_cancel"));
        btnConfirm = findViewById(Utility.getIdView(mActivity, "btn_confirm"));
        rlAdsExit = findViewById(Utility.getIdView(mActivity, "rlAdsExit"));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(activity);

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(activity);
                // The dialog is closed first, then the activity finishes; if the activity is
                // already destroyed, dismissDialog skips the dismiss but finish still runs.
                activity.finish();
            }
        });

        // Runs after setContentView, so rlAdsExit has been found and can be handed over as the
        // ad's container.
        AdmobController.showNativeExit(activity, type, rlAdsExit);

    }
    /**
     * isDestroyed exists only from API 17, so older devices fall back to isFinishing. Either way
     * the dialog is left alone once its activity is going away, and it is dismissed only if it is
     * showing.
     */
    public void dismissDialog(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes only the dialog, without the destroyed-activity check done in
        // dismissDialog.
        dismiss();
    }
}
