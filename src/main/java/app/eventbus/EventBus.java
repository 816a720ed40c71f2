package app.eventbus;

import events.EventDispatcher;

/**
 * The event bus under the name that part of the callers use. Subscribers and events are handed on to
 * the one default bus, events.EventDispatcher, so they meet those of every other name.
 */
public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        EventDispatcher.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventDispatcher.getDefault().unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return EventDispatcher.getDefault().isRegistered(subscriber);
    }

    public void post(Object event) {
        EventDispatcher.getDefault().post(event);
    }
}
