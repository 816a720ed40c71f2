/*
 * Static helpers that write a message under the caller's tag to Android's log, one method per
 * level (info, debug, warning, error); log and info both write at info level.
 */
package logging;

import android.util.Log;

/**
 * Writes a tagged line to Android's log at the level each method names.
 */
public final class LogUtil {
    private LogUtil() {
    }

    /**
     * A null tag or message is logged as the text "null".
     */
    public static void log(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
