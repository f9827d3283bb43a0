/*
 * Shows a text box and, on send, starts an ACTION_SENDTO intent with the feedback title as subject
 * and the typed text as body. The mailto URI carries no address, so the mail app opens with the
 * recipient blank.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

/** Takes a message and hands it to a mail app. */
public class FeedbackDialog {
    private final Context context;

    public FeedbackDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // Declared final so that the send button's lambda can read the text at the moment of the
        // tap.
        final EditText text = new EditText(context);
        text.setHint(R.string.feedback_hint);
        new AlertDialog.Builder(context).setTitle(R.string.feedback_title).setView(text)
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    try {
                        // SENDTO with a mailto URI limits the choice to mail apps. If none exists,
                        // the exception is caught and the typed message is dropped without notice.
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_title))
                                .putExtra(Intent.EXTRA_TEXT, text.getText().toString()));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
