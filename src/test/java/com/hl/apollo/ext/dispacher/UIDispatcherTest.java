package com.hl.apollo.ext.dispacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIDispatcherTest {

    static final class Screen implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    static final class Callback extends UICallback {
        final Screen screen;
        final boolean result;
        final List<Map<String, Object>> seen = new ArrayList<>();

        Callback(Screen screen, boolean result) {
            this.screen = screen;
            this.result = result;
        }

        @Override
        public boolean onResult(int type, Map<String, Object> data) {
            seen.add(data);
            return result;
        }

        @Override
        public LifecycleOwner getLifecycleOwner() {
            return screen;
        }
    }

    @Test
    public void dispatchTellsWhetherALiveCallbackOfTheTypeHandledTheEvent() {
        UIDispatcher dispatcher = new UIDispatcher();
        // no screen listens: the processor shows its own dialog
        assertFalse(dispatcher.dispatch("award", 0, null));

        Screen screen = new Screen();
        screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        Callback declines = new Callback(screen, false);
        Callback handles = new Callback(screen, true);
        dispatcher.register("award", declines);
        assertFalse(dispatcher.dispatch("award", 0, null));
        assertNotNull(declines.seen.get(0)); // callbacks read the data without a null check

        dispatcher.register("award", handles);
        assertTrue(dispatcher.dispatch("award", 0, null));
        assertFalse(dispatcher.dispatch("chat", 0, null));
        assertEquals(2, declines.seen.size());
    }

    @Test
    public void callbackOfADestroyedScreenIsDroppedAndNotCalled() {
        UIDispatcher dispatcher = new UIDispatcher();
        Screen screen = new Screen();
        screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        Callback gone = new Callback(screen, true);
        dispatcher.register("award", gone);
        screen.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);

        assertFalse(dispatcher.dispatch("award", 0, null));
        assertEquals(0, gone.seen.size());
        assertFalse(dispatcher.callbacks.containsKey("award"));
    }
}
