package eventbus;

import events.EventDispatcher;

/**
 * The event bus under the name that part of the callers use. It is the one default bus,
 * events.EventDispatcher, so subscribers get events posted through any name.
 */
public class EventBus extends EventDispatcher {

    private EventBus() {
    }
}
