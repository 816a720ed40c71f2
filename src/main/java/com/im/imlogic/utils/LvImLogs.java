package com.im.imlogic.utils;

import android.util.Log;

/**
 * The IM layer's log lines, to Android's log. The tag is the given text, or the simple class name of
 * the object that logs.
 */
public final class LvImLogs {

    /** The IM log kinds: the normal log, the connection log and the send-ack log. */
    public static final int CM_LogTypes_Nomarl = 0;
    public static final int CM_LogTypes_Connect = 1;
    public static final int CM_LogTypes_SendAck = 2;

    /** Whether debug lines are written (the IM config's log visibility). */
    public static volatile boolean willLog = true;

    private LvImLogs() {
    }

    private static String tag(Object owner) {
        if (owner instanceof String) {
            return (String) owner;
        }
        return owner == null ? "IM" : owner.getClass().getSimpleName();
    }

    public static void d(Object owner, String msg) {
        if (!willLog) {
            return;
        }
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void e(Object owner, String msg) {
        Log.e(tag(owner), String.valueOf(msg));
    }
}
