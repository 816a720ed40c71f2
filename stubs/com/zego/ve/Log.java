/*
 * Stand-in for the log helper of the real-time audio/video SDK's engine: writes to Android's log.
 */
package com.zego.ve;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
