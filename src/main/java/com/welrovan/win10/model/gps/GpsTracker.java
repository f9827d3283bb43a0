/*
 * Holds the latest location for the weather and whether one is known. The constructor calls
 * getLocation, which registers this tracker for updates on each enabled provider and takes each
 * provider's last fix; onLocationChanged then keeps the fix current. getLatitude and getLongitude
 * read that fix and fall back to 0 when there is none.
 */
package com.welrovan.win10.model.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The device location for the weather: the last fix of the GPS or network provider, kept fresh
 * while the tracker lives. Without the location permission no fix is read.
 */
public class GpsTracker implements LocationListener {
    /**
     * Sets 60 s and 100 m as the minimum time and distance between updates, as passed to
     * requestLocationUpdates.
     */
    private static final long MIN_TIME_MS = 60000;
    private static final float MIN_DISTANCE_M = 100;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * True only while a fix is held after a successful read or an update.
     */
    private boolean canGetLocation;
    private Location location;

    public GpsTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    public Location getLocation() {
        // Reset first, so a failed read always reports false.
        canGetLocation = false;
        // With location off, the previous fix, which may be null, is returned unchanged.
        if (!isLocationEnabled()) return location;
        try {
            // Network is read before GPS, so when both have a last fix, the GPS one is kept.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) continue;
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                Location last = locationManager.getLastKnownLocation(provider);
                // A provider without a last fix leaves the earlier one in place.
                if (last != null) location = last;
            }
            canGetLocation = location != null;
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return location;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public boolean isLocationEnabled() {
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public double getLatitude() {
        // Returns 0 when there is no fix, so check canGetLocation first.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Asks the user to switch location on and opens the location settings on OK. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location in settings to get the weather for where you are.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates come from the providers registered in getLocation.
        this.location = location;
        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
