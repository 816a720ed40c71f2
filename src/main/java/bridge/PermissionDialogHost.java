package bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the live rooms that are open, by room id, with the room's owner, whether this user hosts it, and the room
 * screen that answers the commands sent to it (a screenshot).
 */
public class PermissionDialogHost {

    /** A command to an open room. */
    public enum Command {
        CMD_SCREENSHOT
    }

    public interface Callbacks {
        interface PermissionResultCallback extends CommandResultCallback {
        }
    }

    /** A room screen that answers commands; one that takes none answers "not done". */
    public interface PermissionCallback {
        default void handleCommand(Command command, Callbacks.PermissionResultCallback callback) {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /** A room screen that answers commands under the viewer's name for it. */
    public interface CommandListener {
        interface PermissionResultCallback extends Callbacks.PermissionResultCallback {
        }

        void onCommand(Command command, PermissionResultCallback callback);
    }

    /** An open room. */
    public static class Room {
        public final String roomId;
        public final String ownerId;
        public final boolean host;
        public final PermissionCallback callback;

        public Room(String roomId, String ownerId, boolean host, PermissionCallback callback) {
            this.roomId = roomId;
            this.ownerId = ownerId;
            this.host = host;
            this.callback = callback;
        }
    }

    private static final PermissionDialogHost INSTANCE = new PermissionDialogHost();

    public final Map<String, Room> rooms = new HashMap<>();

    public static PermissionDialogHost getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String roomId, String ownerId, boolean host, PermissionCallback callback) {
        if (roomId != null) {
            rooms.put(roomId, new Room(roomId, ownerId, host, callback));
        }
    }

    public synchronized void remove(String roomId) {
        if (roomId != null) {
            rooms.remove(roomId);
        }
    }
}
