package com.lorvovia.textclock;

import android.os.SystemClock;

class TextClockTicker implements Runnable {

    final TextClock textClock;

    TextClockTicker(TextClock textClock) {
        this.textClock = textClock;
    }

    public void run() {
        textClock.onTimeChanged();

        // schedule the next tick at the start of the next full second
        long now = SystemClock.uptimeMillis();
        // For example, 12345 gives 13000, and an exact 12000 gives 13000.
        long next = now + (1000 - now % 1000);

        textClock.getHandler().postAtTime(textClock.mTicker, next);
    }
}
