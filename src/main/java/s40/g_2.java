package s40;

import events.EventDispatcher;

/**
 * The event bus under the scrambled name that part of the callers use (c() gives the default bus; j/m post,
 * o/q register and unregister, h asks whether a subscriber is registered, d whether an event type has one).
 * Everything is handed on to the one default bus, events.EventDispatcher, so it meets the bus's other names.
 */
public final class g_2 {

    private static final g_2 defaultInstance = new g_2();

    public static g_2 c() {
        return defaultInstance;
    }

    public boolean d(Class<?> eventType) {
        return EventDispatcher.getDefault().hasSubscriber(eventType);
    }

    public boolean h(Object subscriber) {
        return EventDispatcher.getDefault().isRegistered(subscriber);
    }

    public void j(Object event) {
        EventDispatcher.getDefault().post(event);
    }

    public void m(Object event) {
        EventDispatcher.getDefault().post(event);
    }

    public void o(Object subscriber) {
        EventDispatcher.getDefault().register(subscriber);
    }

    public void q(Object subscriber) {
        EventDispatcher.getDefault().unregister(subscriber);
    }
}
