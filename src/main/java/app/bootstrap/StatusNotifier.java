package app.bootstrap;

import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners how a request to a host went: the login SDK's Request reports each answer (ok: HTTP 200) and
 * BeamTextureHelper.openUrl the pages it opens.
 */
public final class StatusNotifier {

    public static final StatusNotifier INSTANCE = new StatusNotifier();

    /** Hears the outcome of a request to url. */
    public interface Listener {
        default void onStatus(URL url, boolean ok) {
        }
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private StatusNotifier() {
    }

    public void notifyListener(URL url, boolean ok) {
        for (Listener listener : listeners) {
            listener.onStatus(url, ok);
        }
    }
}
