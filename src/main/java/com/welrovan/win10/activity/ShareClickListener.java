/*
 * The share button of the image viewer; it sends the image path of the pager's current page to the
 * share chooser.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Shares the picture on screen. From API 24 the file goes out through the app's FileProvider.
 */
class ShareClickListener implements View.OnClickListener {
    final ActivityImageViewer activity;

    ShareClickListener(ActivityImageViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a path list there is nothing to share, so the click does nothing.
        if (this.activity.image_paths == null) {
            return;
        }
        // The pager's current index picks the path; for example, page 2 shares image_paths.get(2).
        File file = new File(this.activity.image_paths.get(this.activity.viewPager.getCurrentItem()));
        // Below API 24 a plain file URI is still accepted, so the provider is only used from 24
        // on.
        Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
                : FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
