/*
 * Drops one action callback from a DialogRegistry when the observed lifecycle is destroyed, so the
 * registry's map does not keep callbacks for an owner that has gone away.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class CallbackCleanupObserver implements LifecycleEventObserver {

    public final DialogRegistry registry;
    public final int id;

    public CallbackCleanupObserver(DialogRegistry registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only the ON_DESTROY event targets DESTROYED, so earlier events leave the callback in
        // place.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            registry.callbacks.remove(id);
        }
    }
}
