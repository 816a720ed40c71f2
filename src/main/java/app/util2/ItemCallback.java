package app.util2;

/**
 * The server clock: the server's time less the device's elapsed time, taken from the quickest round trip seen
 * ({@link ElapsedTimeRequest} sets it; minDelay is -1 until a first answer).
 */
public class ItemCallback {
    public static final ItemCallback instance = new ItemCallback();

    public long minDelay = -1L;
    public long timeOffset;

    public static ItemCallback getInstance() {
        return instance;
    }
}
