package com.welrovan.win10.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.model.AppItem;

import java.io.File;

/** "Share APK": sends the app's installed package file through the share chooser. */
class ShareApkClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    ShareApkClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item.info.applicationInfo.sourceDir)));
            mainActivity.startActivity(Intent.createChooser(share, item.label));
        } catch (Exception e) {
            Toast.makeText(mainActivity, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
        }
        popupWindow.dismiss();
    }
}
