package busevents;

/**
 * Posted when the home screen comes back to the front after it was moved to the back.
 */
public class BackToFrontEvent {
    public final boolean movedToBack;

    public BackToFrontEvent(boolean movedToBack) {
        this.movedToBack = movedToBack;
    }
}
