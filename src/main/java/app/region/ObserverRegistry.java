package app.region;

import app.observer.ObserverList;

/**
 * The app-wide registry of observers: the application registers its long-lived services (the location service)
 * in the one instance's list at start-up, once each.
 */
public class ObserverRegistry {
    public final ObserverList<Object> listeners = new ObserverList<>();

    public static class InstanceHolder {
        public static final ObserverRegistry INSTANCE = new ObserverRegistry();
    }
}
