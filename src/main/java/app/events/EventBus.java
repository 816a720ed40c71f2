package app.events;

import events.EventDispatcher;

/**
 * The event bus under the name that part of the callers use. It hands each event on to the one
 * default bus, events.EventDispatcher, so subscribers get events posted through any name.
 */
public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void post(Object event) {
        EventDispatcher.getDefault().post(event);
    }
}
