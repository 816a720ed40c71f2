/*
 * Removes one LifecycleListener from a ListenerRegistry's list when the observed lifecycle is
 * destroyed, so the listener stays in the list only as long as its owner lives.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ListenerCleanupObserver implements LifecycleEventObserver {

    public final ListenerRegistry registry;
    public final LifecycleListener listener;

    public ListenerCleanupObserver(ListenerRegistry registry, LifecycleListener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_DESTROY targets DESTROYED; earlier events leave the listener in the list.
        if (event.getTargetState() == Lifecycle.State.DESTROYED)
            registry.listeners.remove(listener);
    }
}
