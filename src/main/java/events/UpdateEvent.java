package events;

/** Posted on the event bus when something was updated; the flag tells whether it changed. */
public class UpdateEvent {
    public final boolean changed;

    public UpdateEvent(boolean changed) {
        this.changed = changed;
    }
}
