/*
 * Asks the location service for the current location, first through its provider and then through
 * the service itself.
 */
package app.feed.handlers;

import location.LocationService;
import app.ui7.HomeTabsFragment;

public class ResourceReleaseTask implements Runnable {

    public ResourceReleaseTask(HomeTabsFragment homeTabsFragment) {
    }

    @Override // java.lang.Runnable
    public void run() {
        LocationService.INSTANCE.provider.getCurrentLocation();
        LocationService.INSTANCE.getCurrentLocation();
    }
}
