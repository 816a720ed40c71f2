package visibility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the show/hide states that the room pendants depend on and tells the registered listeners
 * when one changes. A state is 1 (shown) or 2 (hidden); its kind says where it comes from:
 * 1 the room's configuration (per room id), 3 the user's own setting, 4 the user's toggle in the
 * pet dialog. A room's pendant is visible unless one of these is hidden.
 */
public class VisibilityManager {
    public static final int KIND_ROOM = 1;
    public static final int STATE_HIDDEN = 2;

    public static class Holder {
        public static final VisibilityManager INSTANCE = new VisibilityManager();
    }

    /** Room states by room id (kind 1). */
    public final Map<String, Integer> roomStates = new HashMap<>();
    /** The latest state of each other kind (3 and 4), whatever id it was set for. */
    public final Map<Integer, Integer> kindStates = new HashMap<>();
    public final Map<String, CopyOnWriteArrayList<VisibilityListener>> listeners = new HashMap<>();

    public synchronized void setVisibility(String id, int kind, int state) {
        if (kind == KIND_ROOM) {
            roomStates.put(String.valueOf(id), state);
        } else {
            kindStates.put(kind, state);
        }
        notifyListeners(kind == KIND_ROOM ? String.valueOf(id) : null);
    }

    public void updateState(Object id, int kind, int state) {
        setVisibility(String.valueOf(id), kind, state);
    }

    public synchronized boolean isVisible(String roomId) {
        Integer roomState = roomStates.get(String.valueOf(roomId));
        if (roomState != null && roomState == STATE_HIDDEN) {
            return false;
        }
        for (Integer state : kindStates.values()) {
            if (state != null && state == STATE_HIDDEN) {
                return false;
            }
        }
        return true;
    }

    public synchronized void register(String roomId, VisibilityListener listener) {
        if (listener == null) {
            return;
        }
        String key = String.valueOf(roomId);
        CopyOnWriteArrayList<VisibilityListener> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Tells the listeners of one room, or of every room when roomId is null. */
    public void notifyListeners(String roomId) {
        java.util.List<VisibilityListener> targets = new java.util.ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, CopyOnWriteArrayList<VisibilityListener>> entry : listeners.entrySet()) {
                if (roomId == null || roomId.equals(entry.getKey())) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        for (VisibilityListener listener : targets) {
            listener.onVisibilityChanged();
        }
    }
}
