package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    public static class Base {
    }

    public static class Child extends Base {
    }

    public static class Screen {
        public final List<Object> onMain = new ArrayList<>();
        public final List<Object> posted = new ArrayList<>();

        public void onEventMainThread(Base event) {
            onMain.add(event);
        }

        public void onEvent(String text) {
            posted.add(text);
        }
    }

    @Test
    public void postReachesHandlersTakingTheEventTypeUntilUnregistered() {
        EventDispatcher bus = EventDispatcher.getDefault();
        Screen screen = new Screen();
        bus.register(screen);
        try {
            assertTrue(bus.isRegistered(screen));
            assertTrue(bus.hasSubscriber(Child.class));
            assertFalse(bus.hasSubscriber(Integer.class));

            Child child = new Child();
            bus.post(child); // posted on the main thread: handed on at once
            bus.post("hello");
            bus.post(42); // nobody takes it
            assertEquals(1, screen.onMain.size());
            assertTrue(screen.onMain.get(0) == child);
            assertEquals(1, screen.posted.size());

            bus.register(screen); // a second register does not double the deliveries
            bus.post(new Base());
            assertEquals(2, screen.onMain.size());
        } finally {
            bus.unregister(screen);
        }
        assertFalse(bus.isRegistered(screen));
        bus.post(new Base());
        assertEquals(2, screen.onMain.size());
    }

    @Test
    public void mainThreadEventPostedElsewhereWaitsForTheMainLooperAndSkipsALeftSubscriber() throws Exception {
        final EventDispatcher bus = EventDispatcher.getDefault();
        Screen stays = new Screen();
        Screen leaves = new Screen();
        bus.register(stays);
        bus.register(leaves);
        try {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    bus.post(new Base());
                }
            });
            worker.start();
            worker.join();
            assertEquals(0, stays.onMain.size());

            bus.unregister(leaves);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, stays.onMain.size());
            assertEquals(0, leaves.onMain.size());
        } finally {
            bus.unregister(stays);
            bus.unregister(leaves);
        }
    }
}
