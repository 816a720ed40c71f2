package app.core2;

import app.callback6.LoadCallback;
import app.net6.ErrorReporter;
import app.observer.ObserverList;

public class EventHub {
    public final ListenerList listeners;
    // the callers' other name for the same list
    public final ListenerList observers;

    public static class InstanceHolder {
        public static final EventHub INSTANCE = new EventHub(null);
    }

    // the callers' other name for the holder of the one hub
    public static class Holder {
        public static final EventHub INSTANCE = InstanceHolder.INSTANCE;
        public static final EventHub instance = INSTANCE;
    }

    public static class ListenerList extends ObserverList<LoadCallback> {
    }

    // The dispatcher argument is not used; a new dispatcher is registered for this hub.
    public EventHub(CallbackDispatcher dispatcher) {
        this.listeners = new ListenerList();
        this.observers = listeners;
        ErrorReporter.addListener(new CallbackDispatcher(this));
    }
}
