/*
 * Removes one callback from a CallbackRegistry list when the observed lifecycle reports
 * ON_DESTROY, and ignores every other event. side picks the list the same way register does: 0 for
 * the start list and any other value for the end list.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final public class ObserverRemover implements LifecycleEventObserver {
    public final CallbackRegistry registry;
    public final int side;
    public final CallbackRegistry.Callback callback;

    public ObserverRemover(CallbackRegistry registry, int side, CallbackRegistry.Callback callback) {
        this.registry = registry;
        this.side = side;
        this.callback = callback;
    }

    @Override
    final public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            (side == 0 ? registry.startCallbacks : registry.endCallbacks).remove(callback);
        }
    }
}
