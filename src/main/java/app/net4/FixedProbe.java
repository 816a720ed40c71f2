/*
 * A probe whose reachability is fixed when it is built, so ConnectWorker attempts a connect only
 * when the flag is true.
 */
package app.net4;

import app.util4.Strings;

public class FixedProbe extends Probe {
    static {
        Strings.resolve("", "");
    }

    public boolean reachable = false;

    public FixedProbe(Exception error, String host, int port, int timeout, boolean reachable) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.reachable = reachable;
    }

    @Override
    public boolean isReachable() {
        return this.reachable;
    }
}
