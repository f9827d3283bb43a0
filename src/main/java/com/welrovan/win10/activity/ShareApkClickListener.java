/*
 * The Share APK row of the app popup: it copies the app's package file into the cache, wraps it in
 * a content URI and opens the share chooser; any failure shows a toast.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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
            // A copy in the cache goes out through the FileProvider: file URIs throw from Android 7 on.
            File apk = new File(mainActivity.getCacheDir(), item.label + ".apk");
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream in = new FileInputStream(item.info.applicationInfo.sourceDir); OutputStream out = new FileOutputStream(apk)) {
                AppUtils.copy(in, out);
            }
            // The authority must match a provider declared for this package, and the cache
            // directory must be one of its shared paths, or this call throws.
            Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", apk);
            Intent share = new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser's title is the app label.
            mainActivity.startActivity(Intent.createChooser(share, item.label));
        } catch (Exception e) {
            // Any exception from the copy, the provider or starting the chooser ends here, and the
            // popup still closes below.
            Toast.makeText(mainActivity, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
        }
        popupWindow.dismiss();
    }
}
