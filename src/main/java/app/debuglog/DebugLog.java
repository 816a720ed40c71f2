package app.debuglog;

import android.util.Log;

/**
 * Debug log of the chat helpers: writes a line to Android's log at debug level.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message == null ? "" : message);
    }
}
