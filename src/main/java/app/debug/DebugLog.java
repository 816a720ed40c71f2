/*
 * Every public entry ends in d or info, which turn a null message into an empty line and a null or
 * empty tag into the default one, so callers may pass nulls. The instance methods always log under
 * the default tag.
 */
package app.debug;

import android.util.Log;

/**
 * Debug log of the app: writes tagged lines to Android's log (debug or info level).
 */
public final class DebugLog {

    private static final String DEFAULT_TAG = "DebugLog";
    private static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return INSTANCE;
    }

    public static void d(String tag, String message) {
        Log.d(tagOf(tag), textOf(message));
    }

    public static void print(String tag, String message) {
        d(tag, message);
    }

    public static void print(String message) {
        d(DEFAULT_TAG, message);
    }

    public void log(String message) {
        d(DEFAULT_TAG, message);
    }

    public void debug(String message) {
        d(DEFAULT_TAG, message);
    }

    public void info(String message) {
        Log.i(DEFAULT_TAG, textOf(message));
    }

    /**
     * Both tagOf(null) and tagOf("") give "DebugLog".
     */
    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String textOf(String message) {
        return message == null ? "" : message;
    }
}
