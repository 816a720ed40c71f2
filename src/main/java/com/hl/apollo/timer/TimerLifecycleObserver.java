/*
 * Lifecycle observer that, on any event, checks whether its owner has reached DESTROYED and then
 * unregisters itself so that it gets no further events.
 */
package com.hl.apollo.timer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class TimerLifecycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            source.getLifecycle().removeObserver(this);
            TimerManager.cancel(null);
        }
    }

}
