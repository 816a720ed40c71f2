/*
 * Ties a page-manager listener to a lifecycle. Once the source reaches DESTROYED, the observer
 * removes the listener from the manager and unregisters itself from the owner, so the manager
 * stops calling into a destroyed view. Events in any other state do nothing.
 */
package com.valnelor.video.chat.youtube.uplive;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class DataManagerObserver implements LifecycleEventObserver {
    public final YouTubeVideoPageManager manager;
    public final YouTubeVideoPageManager.Listener listener;
    public final LifecycleOwner owner;

    public DataManagerObserver(YouTubeVideoPageManager manager, YouTubeVideoPageManager.Listener listener, LifecycleOwner owner) {
        this.manager = manager;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            manager.listeners.remove(listener);
            owner.getLifecycle().removeObserver(this);
        }
    }
}
