package app.core2;

import app.callback6.LoadCallback;
import app.net6.ErrorReporter;
import app.observer.ObserverList;

public class EventHub {
    public final ListenerList listeners;

    public static class InstanceHolder {
        public static final EventHub INSTANCE = new EventHub(null);
    }

    public static class ListenerList extends ObserverList<LoadCallback> {
    }

    // The dispatcher argument is not used; a new dispatcher is registered for this hub.
    public EventHub(CallbackDispatcher dispatcher) {
        this.listeners = new ListenerList();
        ErrorReporter.addListener(new CallbackDispatcher(this));
    }
}
