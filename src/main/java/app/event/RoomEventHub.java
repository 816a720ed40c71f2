package app.event;

/**
 * The live room's event hub. Its callers only make listeners of it; none of them takes an event yet.
 */
public class RoomEventHub {

    public interface Listener {
    }
}
