package live.room;

import app.text.TextDecoder;

/**
 * The pay helper the start-up task hands to the pay service's activity start (through ListenerStub); its tag
 * heads the start-up task's pay log lines.
 */
public class RoomPayHelper {
    public static final String TAG = TextDecoder.decode("", "");

    private static final RoomPayHelper instance = new RoomPayHelper();

    public static RoomPayHelper getInstance() {
        return instance;
    }
}
