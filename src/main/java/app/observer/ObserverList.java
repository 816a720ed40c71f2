package app.observer;

import java.util.ArrayList;

/**
 * The observers registered with a hub: callers add to the list and walk it to notify each one.
 */
public class ObserverList<T> {
    // the tag the callers log a repeated registration under
    public static String logTag = ObserverList.class.getSimpleName();

    public final ArrayList<T> items = new ArrayList<>();
    // the callers' other name for the same list
    public final ArrayList<T> observers = items;
}
