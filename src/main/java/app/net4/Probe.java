/*
 * One connection attempt: target, timeout in ms, start and end times set by ConnectWorker, and a
 * result callback; by default it reports unreachable.
 */
package app.net4;

public abstract class Probe {
    public String host = null;
    public int port = 0;
    public int timeout = 0;
    public long startTime = 0;
    public long endTime = 0;

    public interface Callback {
        void onResult(boolean connected);
    }

    public Callback callback = null;

    public boolean isReachable() {
        return false;
    }
}
