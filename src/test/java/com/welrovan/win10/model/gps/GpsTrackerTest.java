/*
 * Checks that GpsTracker reports location as unavailable while Robolectric's location service is
 * off. After location and the network provider are switched on and both location permissions are
 * granted, getLocation must copy the provider's last known fix into the tracker's latitude and
 * longitude.
 */
package com.welrovan.win10.model.gps;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpsTrackerTest {

    @Test
    public void aFixIsReadOnlyWithLocationOnAndPermitted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(false);
        // The tracker is built while location is off and reused after it is switched on, so
        // isLocationEnabled has to read the current service state each time rather than a value
        // captured when the tracker is constructed.
        GpsTracker tracker = new GpsTracker(app);
        assertFalse(tracker.isLocationEnabled());
        assertFalse(tracker.canGetLocation());

        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(16.4);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        assertTrue(tracker.isLocationEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // getLocation runs only after both permissions are granted; the fix set on the network
        // provider (48.2, 16.4) is what it must return, compared to within 1e-9.
        tracker.getLocation();
        assertTrue(tracker.canGetLocation());
        assertEquals(48.2, tracker.getLatitude(), 1e-9);
        assertEquals(16.4, tracker.getLongitude(), 1e-9);
    }
}
