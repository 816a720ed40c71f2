package unity;

public final class InputResult {
    public boolean success;
    /** Whether the player consumed the event (the result the activities return). */
    public boolean handled;

    public InputResult(boolean isSet, boolean success, boolean newValue) {
        this.success = success;
        this.handled = success;
    }
}
