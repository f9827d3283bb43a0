/*
 * Shows the current time to the second and keeps it current while the view is attached. Attaching
 * registers a watcher on the system 12/24-hour setting, picks the matching pattern and draws the
 * first time at once. onTimeChanged then formats the clock with whichever pattern chooseFormat
 * last stored. Detaching unregisters that watcher and drops the pending tick, so nothing updates
 * the view after it leaves the window.
 */
package com.lorvovia.textclock;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing the time to the second, in the 12- or 24-hour form of the system setting.
 * While attached, TextClockTicker redraws it each second and TextClockObserver picks up a change
 * of that setting.
 */
public class TextClock extends TextView {
    /**
     * At 14:05:09 this pattern gives "2:05:09 PM", while the 24-hour one gives "14:05:09".
     */
    static final String FORMAT_12_HOUR = "h:mm:ss a";
    static final String FORMAT_24_HOUR = "H:mm:ss";

    /**
     * The ticker holds this view, and detaching removes it from the view's queue.
     */
    final Runnable mTicker = new TextClockTicker(this);
    private ContentObserver mFormatChangeObserver;
    /**
     * The 12-hour pattern is used until chooseFormat first runs on attach.
     */
    private CharSequence mFormat = FORMAT_12_HOUR;

    public TextClock(Context context) {
        super(context);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void chooseFormat() {
        mFormat = DateFormat.is24HourFormat(getContext()) ? FORMAT_24_HOUR : FORMAT_12_HOUR;
    }

    void onTimeChanged() {
        setText(DateFormat.format(mFormat, System.currentTimeMillis()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFormatChangeObserver = new TextClockObserver(this, new Handler());
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), true, mFormatChangeObserver);
        // The pattern is chosen before the first tick, so the first text drawn already follows the
        // setting.
        chooseFormat();
        // Running the ticker once here draws the time at once instead of waiting a second.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
        // Without this the ticker would stay queued and keep the detached view updating.
        removeCallbacks(mTicker);
    }
}
