package app.walletconnect;

/**
 * The log level the wallet-connect session handler reads before it logs a session event or method call.
 */
public final class LogConfig {

    public static int level;

    private LogConfig() {
    }
}
