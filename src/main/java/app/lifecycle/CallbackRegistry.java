/*
 * A single shared registry holding two lists of callbacks chosen by side: 0 selects the start list
 * and any other value the end list. runCallbacks runs the chosen list in order. register adds a
 * callback and attaches an ObserverRemover to the given lifecycle, so the callback is dropped when
 * that lifecycle is destroyed.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    public interface Callback {
        void run();
    }

    /** The one registry, under the two names its callers use. */
    public static final CallbackRegistry instance = RegistryHolder.DEFAULT;
    public static final CallbackRegistry INSTANCE = RegistryHolder.DEFAULT;

    public List<Callback> startCallbacks = new ArrayList<>();
    public List<Callback> endCallbacks = new ArrayList<>();

    private CallbackRegistry() {
    }

    public void runCallbacks(int side) {
        List<Callback> callbacks = side == 0 ? startCallbacks : endCallbacks;
        for (Callback callback : callbacks) {
            callback.run();
        }
    }

    public final void register(Lifecycle lifecycle, int side, Callback callback) {
        if (callback == null)
            return;
        List<Callback> callbacks = side == 0 ? startCallbacks : endCallbacks;
        callbacks.add(callback);
        lifecycle.addObserver(new ObserverRemover(this, side, callback));
    }

    public static final class RegistryHolder {
        /**
         * Created once when the holder class loads; both public constants point at this one
         * object.
         */
        public static final CallbackRegistry DEFAULT = new CallbackRegistry();
    }
}
