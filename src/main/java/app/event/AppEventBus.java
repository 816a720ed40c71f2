package app.event;

import events.EventDispatcher;

/**
 * The event bus under the name that part of the callers use. It hands each event on to the one
 * default bus, events.EventDispatcher, so subscribers get events posted through any name.
 */
public class AppEventBus {

    private static final AppEventBus defaultInstance = new AppEventBus();

    public static AppEventBus getInstance() {
        return defaultInstance;
    }

    public void post(Object event) {
        EventDispatcher.getDefault().post(event);
    }
}
