package visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VisibilityManagerTest {

    static final class Counter implements VisibilityListener {
        int calls;

        @Override
        public void onVisibilityChanged() {
            calls++;
        }
    }

    @Test
    public void roomStateHidesOnlyItsRoomWhileUserStatesHideEveryRoom() {
        VisibilityManager manager = new VisibilityManager();
        Counter roomA = new Counter();
        Counter roomB = new Counter();
        manager.register("100", roomA);
        manager.register("200", roomB);
        assertTrue(manager.isVisible("100"));

        // room configuration (kind 1) hides room 100 only, and tells only its listeners
        manager.setVisibility("100", 1, 2);
        assertFalse(manager.isVisible("100"));
        assertTrue(manager.isVisible("200"));
        assertEquals(1, roomA.calls);
        assertEquals(0, roomB.calls);

        // the pet dialog toggle (kind 4, keyed by pet id) hides every room and tells every listener
        manager.updateState(7L, 4, 2);
        assertFalse(manager.isVisible("200"));
        assertEquals(2, roomA.calls);
        assertEquals(1, roomB.calls);

        // shown again: room 200 is back, room 100 is still hidden by its own configuration
        manager.updateState(7L, 4, 1);
        assertTrue(manager.isVisible("200"));
        assertFalse(manager.isVisible("100"));
        manager.setVisibility("100", 1, 1);
        assertTrue(manager.isVisible("100"));

        // the user's own setting (kind 3) is kept whatever id it comes with
        manager.setVisibility("user-9", 3, 2);
        assertFalse(manager.isVisible("100"));
    }
}
