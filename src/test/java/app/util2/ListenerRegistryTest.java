package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListenerRegistryTest {

    private static ListenerRegistry.Listener recorder(List<String> log, String name, int result) {
        return (eventId, arg1, arg2) -> {
            log.add(name + ":" + eventId + ":" + arg1);
            return result;
        };
    }

    @Test
    public void addsEachListenerOncePerKnownSlotAndCallsThemInOrder() {
        ListenerRegistry registry = new ListenerRegistry();
        List<String> log = new ArrayList<>();
        ListenerRegistry.Listener first = recorder(log, "first", 0);
        ListenerRegistry.Listener second = recorder(log, "second", 1);

        assertTrue(registry.addListener(ListenerRegistry.baseLevel, first));
        assertTrue(registry.addListener(ListenerRegistry.baseLevel, second));
        assertFalse(registry.addListener(ListenerRegistry.baseLevel, first)); // already there
        assertFalse(registry.addListener(-1, first));
        assertFalse(registry.addListener(ListenerRegistry.slotCount, first));

        assertEquals(1, registry.dispatch(ListenerRegistry.baseLevel, "room", null));
        assertEquals(List.of("first:1:room", "second:1:room"), log);

        log.clear();
        assertEquals(0, registry.dispatch(0, 103, null)); // nobody on slot 0
        assertEquals(0, registry.dispatch(99, 103, null));
        assertTrue(log.isEmpty());

        assertTrue(registry.removeListener(ListenerRegistry.baseLevel, first));
        assertFalse(registry.removeListener(ListenerRegistry.baseLevel, first));
        registry.dispatch(ListenerRegistry.baseLevel, "room", null);
        assertEquals(List.of("second:1:room"), log);
    }

    @Test
    public void aListenerAnsweringTwoStopsTheRest() {
        ListenerRegistry registry = new ListenerRegistry();
        List<String> log = new ArrayList<>();
        registry.addListener(0, recorder(log, "taker", 2));
        registry.addListener(0, recorder(log, "late", 0));

        assertEquals(2, registry.dispatch(0, 102, null));
        assertEquals(List.of("taker:0:102"), log);
    }
}
