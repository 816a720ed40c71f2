package app.event;

/**
 * Takes the named events of a live room's state (the room's state callback implements it).
 */
public interface EventCallback {

    void onEvent(String event);
}
