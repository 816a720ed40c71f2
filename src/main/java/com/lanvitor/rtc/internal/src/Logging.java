/*
 * Sends the rtc engine's log messages to Android's log: log maps each severity to the matching Log
 * call. Messages with a null tag or text are dropped.
 */
package com.lanvitor.rtc.internal.src;

import android.util.Log;

/** The rtc engine's log: each message goes to Android's log at its severity. */
public class Logging {

    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    public static void log(Severity severity, String tag, String message) {
        if (tag == null || message == null) {
            return;
        }
        // LS_NONE falls to the default and writes nothing; a null severity throws
        // NullPointerException here.
        switch (severity) {
            case LS_VERBOSE:
                Log.v(tag, message);
                break;
            case LS_INFO:
                Log.i(tag, message);
                break;
            case LS_WARNING:
                Log.w(tag, message);
                break;
            case LS_ERROR:
                Log.e(tag, message);
                break;
            default:
                break;
        }
    }

    /**
     * Debug output has no Severity value, so it goes straight to Log.d.
     */
    public static void d(String tag, String message) {
        if (tag != null && message != null) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message);
    }

    /**
     * Also writes the throwable's stack trace.
     */
    public static void e(String tag, String message, Throwable error) {
        if (tag != null && message != null) {
            Log.e(tag, message, error);
        }
    }
}
