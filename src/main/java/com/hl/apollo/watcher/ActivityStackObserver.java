/*
 * Lifecycle observer that, once its owner reaches DESTROYED, unregisters itself and removes a null
 * entry from the shared ActivityStack listener list; it ignores other states.
 */
package com.hl.apollo.watcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class ActivityStackObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            source.getLifecycle().removeObserver(this);
            ActivityStack stack = ActivityStack.InstanceHolder.INSTANCE;
            if (stack.listeners.contains(null)) {
                stack.listeners.remove(null);
            }
        }
    }
}
