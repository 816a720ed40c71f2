/*
 * A singleton registry that keeps one list of listener registrations per event id and calls those
 * listeners when an event is dispatched. Valid ids run from 0 to slotCount - 1; ids outside that
 * range are ignored and give false or 0. Add, remove and dispatch each lock only the list for
 * their own id, so different ids do not block each other.
 */
package app.util2;

import java.util.ArrayList;

public class ListenerRegistry {
    private static final int PRIORITY_HIGH = 1342177279;

    public static int slotCount = 1;
    /**
     * Each constant takes the current slotCount and then increments it. So baseLevel is 1, mode is
     * 2, and slotCount ends at 3. These static initialisers run before any instance exists, so the
     * constructor builds three buckets.
     */
    public static final int baseLevel = slotCount++;
    public static final int mode = slotCount++;

    public ArrayList<ArrayList<Registration>> buckets = new ArrayList<ArrayList<Registration>>(slotCount);
    public static ListenerRegistry instance = null;

    public interface Listener {
        int onEvent(int eventId, Object arg1, Object arg2);
    }

    public static class Registration {

        public int priority;
        public Listener listener;

        public Registration(Listener l, int priority) {
            this.priority = priority;
            listener = l;
        }
    }

    public ListenerRegistry() {
        for (int i = 0; i < slotCount; i++) {
            buckets.add(new ArrayList<Registration>());
        }
    }

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public boolean addListener(int eventId, Listener l) {
        boolean success = false;
        if (eventId > -1 && eventId < slotCount) {
            ArrayList<Registration> regs = buckets.get(eventId);
            synchronized (regs) {
                // Scans from the end and returns false if the same listener object, compared by
                // reference, is already there. Every entry is created with PRIORITY_HIGH, so each
                // other entry lowers size, and a new listener is inserted at index 0. For example,
                // adding B after A gives [B, A].
                int size = regs.size();
                for (int i = size - 1; i >= 0; i--) {
                    Registration reg = regs.get(i);
                    if (reg.listener == l) {
                        // item already added at this point
                        return success;
                    } else if (reg.priority <= PRIORITY_HIGH) {
                        size--;
                    }
                }
                regs.add(size, new Registration(l, PRIORITY_HIGH));
                success = true;
            }
        }
        return success;
    }

    public boolean removeListener(int eventId, Listener l) {
        boolean success = false;
        if (eventId > -1 && eventId < slotCount) {
            ArrayList<Registration> regs = buckets.get(eventId);
            synchronized (regs) {
                int size = regs.size();
                for (int i = 0; i < size; i++) {
                    if (regs.get(i).listener == l) {
                        regs.remove(i);
                        success = true;
                        break;
                    }
                }
            }
        }
        return success;
    }

    public int dispatch(int eventId, Object arg1, Object arg2) {
        final int LISTENER_CANCELED = 2;
        int taken = 0;
        if (eventId > -1 && eventId < slotCount) {
            ArrayList<Registration> regs = buckets.get(eventId);
            synchronized (regs) {
                if (!regs.isEmpty()) {
                    int i = regs.size() - 1;
                    Registration reg = null;
                    // Walks from the last index to the first, so with [B, A], A is called before
                    // B. It stops once a listener returns 2. It returns the last listener's value,
                    // or 0 when the list is empty or the id is out of range.
                    while (taken != LISTENER_CANCELED && i >= 0) {
                        reg = regs.get(i);
                        taken = reg.listener.onEvent(eventId, arg1, null);
                        i--;
                    }
                }
            }
        }
        return taken;
    }
}
