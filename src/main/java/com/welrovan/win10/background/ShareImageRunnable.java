/*
 * Runs on the UI thread with the path from SaveTempImageRunnable. It either opens a chooser that
 * shares the file as an image/jpeg stream or, for a null path, shows a long toast. Both branches
 * and the IllegalArgumentException handler dismiss the progress dialog carried by the save step.
 */
package com.welrovan.win10.background;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

class ShareImageRunnable implements Runnable {
    final SaveTempImageRunnable saveTempImageRunnable;
    final String path;

    ShareImageRunnable(SaveTempImageRunnable savetempimagerunnable, String s) {
        saveTempImageRunnable = savetempimagerunnable;
        path = s;
    }

    @Override
    public void run() {
        try {
            // A null path means saveToPrivateDirectory could not create the folder or write the
            // file.
            if (this.path != null) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                android.net.Uri uri;
                // Below API 24 a plain file URI is shared. From 24 on the URI comes from
                // FileProvider under the authority "<package>.fileprovider", which must match the
                // declared provider.
                if (Build.VERSION.SDK_INT < 24)
                    uri = Uri.fromFile(new File(path));
                else
                    uri = FileProvider.getUriForFile(saveTempImageRunnable.view, (new StringBuilder()).append(saveTempImageRunnable.view.getPackageName()).append(".fileprovider").toString(), new File(path));
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                saveTempImageRunnable.view.startActivity(Intent.createChooser(intent, "Share Wallpaper!"));
            } else
                Toast.makeText(saveTempImageRunnable.view.getApplicationContext(), saveTempImageRunnable.view.getApplicationContext().getString(0x7f0e012d), Toast.LENGTH_LONG).show();
            saveTempImageRunnable.progress.dismiss();
        } catch (IllegalArgumentException illegalargumentexception) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths the provider serves, and this shows the same message as the
            // null-path branch.
            Toast.makeText(saveTempImageRunnable.view, saveTempImageRunnable.view.getString(0x7f0e012d), Toast.LENGTH_LONG).show();
            saveTempImageRunnable.progress.dismiss();
        }
    }
}
