/*
 * Keeps the device's last known location and a status code in volatile fields, updated from the
 * system LocationManager through the inner Provider. startLocation first asks each enabled
 * non-passive provider for one fresh fix, which arrives on the main looper in onLocationChanged,
 * and then at once reads the newest cached fix. Any location found sets the status to located.
 * With no location, getCurrentLocation sets no-permission or no-fix unless the status is already
 * located, while requestLocation sets no-permission whenever permission is missing.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import app.AppRuntime;

/**
 * Keeps the device's last known location for the nearby lists, the feed requests and the reports.
 * Status: 0 not started, 1 located, 2 no location permission, 3 no fix (location off or none known).
 */
public final class LocationService {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOCATED = 1;
    public static final int STATUS_NO_PERMISSION = 2;
    public static final int STATUS_NO_FIX = 3;

    /**
     * The one shared instance; the constructor is private.
     */
    public static final LocationService INSTANCE = new LocationService();

    public final Provider provider = new Provider();
    /**
     * Volatile so that readers on other threads see the latest write from the main-looper callback
     * without locking.
     */
    private volatile Location lastLocation;
    private volatile int status = STATUS_IDLE;

    private LocationService() {
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public int getLocationStatus() {
        return status;
    }

    /** Starts locating: takes the last known fix now and asks for a fresh one. */
    public void startLocation() {
        // Trace without permission: requestLocation sets no-permission, then getCurrentLocation
        // finds no fix and sets no-permission again. An earlier location is kept in lastLocation.
        provider.requestLocation();
        getCurrentLocation();
    }

    /** Takes the freshest location the system already knows and updates the status. */
    public void getCurrentLocation() {
        final Location location = provider.getCurrentLocation();
        if (location != null) {
            update(location);
        } else if (status != STATUS_LOCATED) {
            status = provider.hasPermission() ? STATUS_NO_FIX : STATUS_NO_PERMISSION;
        }
    }

    void update(final Location location) {
        lastLocation = location;
        status = STATUS_LOCATED;
    }

    /** Reads the system's location providers. */
    public final class Provider implements LocationListener {

        /**
         * The application may be null; hasPermission and manager then give false and null.
         */
        Context context() {
            return AppRuntime.application;
        }

        boolean hasPermission() {
            final Context context = context();
            if (context == null) {
                return false;
            }
            // Below API 23 permissions are granted at install time, so there is nothing to check.
            if (Build.VERSION.SDK_INT < 23) {
                return true;
            }
            // Either fine or coarse permission is enough.
            return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        LocationManager manager() {
            final Context context = context();
            return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last-known location of the enabled providers, or null. */
        @SuppressLint("MissingPermission")
        public Location getCurrentLocation() {
            final LocationManager manager = manager();
            if (manager == null || !hasPermission()) {
                return null;
            }
            Location best = null;
            // Only enabled providers are read, and the newest fix by getTime wins: times 1000 and
            // 2000 pick the fix at 2000.
            for (final String name : manager.getProviders(true)) {
                try {
                    final Location location = manager.getLastKnownLocation(name);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // provider gone or permission withdrawn
                }
            }
            return best;
        }

        /** Asks each enabled provider for one fresh fix; it arrives in onLocationChanged. */
        @SuppressLint("MissingPermission")
        public void requestLocation() {
            final LocationManager manager = manager();
            if (manager == null) {
                return;
            }
            if (!hasPermission()) {
                status = STATUS_NO_PERMISSION;
                return;
            }
            boolean requested = false;
            for (final String name : manager.getProviders(true)) {
                // The passive provider is skipped, since it only passes on fixes that other
                // requests make.
                if (LocationManager.PASSIVE_PROVIDER.equals(name)) {
                    continue;
                }
                try {
                    manager.requestSingleUpdate(name, this, Looper.getMainLooper());
                    requested = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    // provider gone or permission withdrawn
                }
            }
            // No provider could be asked and nothing was ever located, so there is no fix; a
            // location found earlier leaves the status as it is.
            if (!requested && lastLocation == null) {
                status = STATUS_NO_FIX;
            }
        }

        @Override
        public void onLocationChanged(final Location location) {
            // A null fix is ignored.
            if (location != null) {
                update(location);
            }
        }

        /**
         * Left empty: only fixes change the state here.
         */
        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        }

        @Override
        public void onProviderEnabled(final String provider) {
        }

        @Override
        public void onProviderDisabled(final String provider) {
        }
    }
}
