package log;

import android.util.Log;

import logging.LogUtil;

/**
 * The app's one-tag log: writes each line to Android's log at the level each method names.
 * decode is a hidden-string decoder: the hidden string is handed back as given.
 */
public final class Logger2 {
    public static final String TAG = "Logger2";

    private Logger2() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** A line under the caller's own tag (FrameDispatchThread logs under its frame source's tag): logging.LogUtil's. */
    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Where the event log goes; SessionTracker installs one when none is set. */
    public interface LogSink {
    }

    public static LogSink instance;

    /** The log helper and local-log switch the crash reporter hands over at start (CrashReporter.setupStageOne). */
    public static Object logger;
    public static boolean enabled;

    public static void logEvent(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logPlain(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logMarked(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
