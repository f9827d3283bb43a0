/*
 * Makes the clock choose its format again and then refresh its displayed time whenever observed
 * content changes; both onChange overloads run those two calls in the same order.
 */
package com.lorvovia.textclock;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class TextClockObserver extends ContentObserver {

    final TextClock textClock;

    TextClockObserver(TextClock textClock, Handler handler) {
        super(handler);
        this.textClock = textClock;
    }

    @Override
    public void onChange(boolean selfChange) {
        textClock.chooseFormat();
        textClock.onTimeChanged();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        textClock.chooseFormat();
        textClock.onTimeChanged();
    }

}
