package netcore;

/**
 * The log level the login SDK's Request reads before it logs a request's outcome.
 */
public final class LogConfig {

    public static int level;

    private LogConfig() {
    }
}
