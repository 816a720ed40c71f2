package location;

/**
 * The polling modes of the location updates; the switch handlers read the default one.
 */
public final class LocationPoller {
    public static final int DEFAULT_MODE = 0;

    private LocationPoller() {
    }
}
