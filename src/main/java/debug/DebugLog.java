package debug;

import android.util.Log;

/**
 * Debug log of the app: writes a tagged line to Android's log at debug level.
 */
public final class DebugLog {

    private static final String DEFAULT_TAG = "DebugLog";
    private static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, message == null ? "" : message);
    }

    public static void log(String message) {
        log(DEFAULT_TAG, message);
    }
}
