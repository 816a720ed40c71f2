package app.clock;

/**
 * The server's clock as last seen: serverTimeMs is the server time and localTimeMs the local time
 * (System.currentTimeMillis()) at the same moment, so the server time now is
 * System.currentTimeMillis() - localTimeMs + serverTimeMs. Until a server time is known both are the
 * local time at start, i.e. the local clock stands for the server's.
 */
public final class ServerClock {
    public static volatile long localTimeMs = System.currentTimeMillis();
    public static volatile long serverTimeMs = localTimeMs;

    private ServerClock() {
    }
}
