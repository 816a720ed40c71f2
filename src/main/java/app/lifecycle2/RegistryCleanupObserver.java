/*
 * Removes one ResultCallback from ListenerRegistry once the observed owner is destroyed, using the
 * id that register returned for it.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RegistryCleanupObserver implements LifecycleEventObserver {

    public final ListenerRegistry registry;
    public final int id;

    public RegistryCleanupObserver(ListenerRegistry registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
    {
        // If remove already dropped this id, removing it again here has no effect.
        if (event.getTargetState() == Lifecycle.State.DESTROYED)
            registry.callbacks.remove(id);
    }
}
