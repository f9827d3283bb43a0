/*
 * Generates a 2048-bit RSA key pair off the main thread and writes both encoded keys through
 * streams that MainActivity supplies. Back on the main thread, it has the activity recompute the
 * key fingerprints and closes the progress dialog.
 */
package com.welrovan.win10.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.welrovan.win10.activity.MainActivity;

import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * Makes the server's RSA key pair: the public key (X.509) and the private key (PKCS#8) in the
 * activity's key files. An existing key is kept unless overwrite is set.
 */
public class KeyGenerationTask extends AsyncTask<Void, Void, Void> {
    private final MainActivity activity;
    private final ProgressDialog dialog;
    private final boolean overwrite;

    public KeyGenerationTask(MainActivity activity, ProgressDialog dialog, boolean overwrite) {
        this.activity = activity;
        this.dialog = dialog;
        this.overwrite = overwrite;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Skips generation when a key exists and overwrite is false. onPostExecute still runs, so
        // the dialog closes either way.
        if (!overwrite && activity.isKeyPresent()) return null;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            // try-with-resources closes each stream after its write. The public key is written
            // first, so a failure on the private key leaves only the public key written.
            try (OutputStream out = activity.buildPublickeyOutStream()) {
                out.write(pair.getPublic().getEncoded());
            }
            try (OutputStream out = activity.buildPrivatekeyOutStream()) {
                out.write(pair.getPrivate().getEncoded());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs even after a failed generation, because doInBackground catches every exception.
        activity.calcPubkeyFingerprints();
        dialog.dismiss();
    }
}
