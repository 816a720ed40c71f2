/*
 * Observer for a LifecycleOwner that does nothing until the owner reaches DESTROYED. It then
 * detaches itself and tidies the shared ForegroundListener list that the tracker notifies.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

class ActivityStack$2 implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Detaching first means the destroyed owner sends it no further events.
            source.getLifecycle().removeObserver(this);
            List<ForegroundListener> callbacks = ActivityStack.Holder.instance.foregroundListeners;
            // Drops a null entry from the listener list
            if (callbacks.contains(null)) {
                // List.remove(Object) takes out only the first null, so a second null entry would
                // stay.
                callbacks.remove(null);
            }
        }
    }
}
