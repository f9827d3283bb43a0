/*
 * Checks that AlarmBroadcast, on receiving its own intent, sets isAdEnabled back to true after the
 * test stored false.
 */
package com.welrovan.win10.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlarmBroadcastTest {

    @Test
    public void theEndOfTheAdFreeDaysShowsAdsAgain() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAdEnabled", false).commit();
        new AlarmBroadcast().onReceive(context, new Intent(context, AlarmBroadcast.class));
        // The read defaults to false, so the check passes only if the receiver wrote true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAdEnabled", false));
    }
}
