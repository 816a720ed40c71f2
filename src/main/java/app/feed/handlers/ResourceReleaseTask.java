package app.feed.handlers;

import app.tracking.TrackingProvider;
import app.ui7.HomeTabsFragment;

public class ResourceReleaseTask implements Runnable {

    public ResourceReleaseTask(HomeTabsFragment homeTabsFragment) {
    }

    @Override // java.lang.Runnable
    public void run() {
        TrackingProvider.instance.provider.getCurrentLocation();
        TrackingProvider.instance.getCurrentLocation();
    }
}
