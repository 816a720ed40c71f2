/*
 * Mirrors the events of an attached host lifecycle into this owner's own registry, sending create
 * and destroy through the base class's create() and destroy(). Before attachLifecycle sets
 * attached, incoming events are ignored.
 */
package com.lorbenix.lmdialogcomponent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorbenix.lmdialogcomponent.lifecycle.LMLifecycleOwner;

/**
 * Lifecycle owner of a dialog proxy. Once a host lifecycle is attached, its events are
 * mirrored into this owner.
 */
@SuppressWarnings({ "NullableProblems", "RedundantIfStatement" })
public class LMDialogLifecycleOwner extends LMLifecycleOwner implements LifecycleEventObserver {

  // Also read by LMDialogFragment.onSaveInstanceState to decide whether dialog state is saved.
  public boolean attached;
  public Lifecycle lifecycle;

  public void attachLifecycle(Lifecycle lifecycle) {
    // attached becomes true even for a null lifecycle. addObserver replays the host's past events,
    // so a started host delivers ON_CREATE and ON_START at once.
    this.attached = true;
    this.lifecycle = lifecycle;
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    if (!attached) {
      return;
    }
    switch (event) {
      case ON_CREATE:
        create();
        break;
      case ON_DESTROY:
        destroy();
        break;
      case ON_START:
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        break;
      case ON_RESUME:
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        break;
      case ON_STOP:
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        break;
      case ON_PAUSE:
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        break;
    }
  }
}
