package com.lorbenix.lmdialogcomponent;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LMDialogLifecycleOwnerTest {

    static class Host implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void followsTheHostLifecycleOnceAttached() {
        Host host = new Host();
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LMDialogLifecycleOwner owner = new LMDialogLifecycleOwner();
        assertEquals(Lifecycle.State.INITIALIZED, owner.getLifecycle().getCurrentState());

        // attaching to a started host catches up to STARTED
        owner.attachLifecycle(host.getLifecycle());
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(Lifecycle.State.DESTROYED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void ignoresHostEventsOnceMarkedDetached() {
        // the dialog's dismiss marks the owner detached (attached = false) and destroys it itself
        Host host = new Host();
        LMDialogLifecycleOwner owner = new LMDialogLifecycleOwner();
        owner.attachLifecycle(host.getLifecycle());
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());

        owner.attached = false;
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
    }
}
