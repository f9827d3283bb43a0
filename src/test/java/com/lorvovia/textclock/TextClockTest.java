/*
 * Checks that TextClock ticks once a second, uses 12- or 24-hour format from
 * Settings.System.TIME_12_24, and stops ticking once detached. The text is cleared before each
 * wait, so any text found afterwards must come from a new tick. Change notifications about the
 * setting have to reach the clock, which the test triggers by hand with notifyChange.
 */
package com.lorvovia.textclock;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextClockTest {

    @Test
    public void ticksEachSecondAndFollowsThe24HourSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The setting is written before the clock is built, so the first draw already uses 12-hour
        // format with AM/PM.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        TextClock clock = new TextClock(activity);
        activity.setContentView(clock);
        // Runs the pending main-looper work, including the clock's first update after it is
        // attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d [AP]M"));

        // the observer picks up the setting, the ticker redraws a second later
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.TIME_12_24), null);
        // Cleared so that only a redraw during the next second can make the 24-hour pattern match.
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d"));

        // detached, the ticker stops
        activity.setContentView(new android.view.View(activity));
        clock.setText("");
        // The clock is no longer in the view tree, so two seconds pass without a tick and the
        // cleared text stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", clock.getText().toString());
    }
}
