/*
 * Asks LocationService.INSTANCE for the current location twice, first through its provider field
 * and then directly on the service.
 */
package app.feed.handlers;

import app.ui7.NearbyVideoFragment;

import location.LocationService;

public class ResetTask implements Runnable {
    public ResetTask(NearbyVideoFragment fragment) {
    }

    @Override
    public void run() {
        location.LocationService instance = location.LocationService.INSTANCE;
        instance.provider.getCurrentLocation();
        instance = location.LocationService.INSTANCE;
        instance.getCurrentLocation();
    }
}
