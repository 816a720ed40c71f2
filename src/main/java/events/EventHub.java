package events;

/**
 * The event bus under the name that part of the callers use. It shares the one default bus of
 * EventDispatcher, so a subscriber gets events posted through either name.
 */
public class EventHub extends EventDispatcher {

    private EventHub() {
    }
}
