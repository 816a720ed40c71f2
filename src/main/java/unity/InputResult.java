package unity;

public final class InputResult {
    public boolean success;

    public InputResult(boolean isSet, boolean success, boolean newValue) {
        this.success = success;
    }
}
