/*
 * Asks the location provider for a new fix and then reads the current location. The fragment
 * passed to the constructor is not kept.
 */
package app.feed.handlers;

import location.LocationService;
import app.ui7.NearbyUserFragment;

public class LocationResetTask implements Runnable {

    public LocationResetTask(NearbyUserFragment page) {
    }

    @Override
    public void run() {
        LocationService.INSTANCE.provider.requestLocation();
        LocationService.INSTANCE.getCurrentLocation();
    }
}
