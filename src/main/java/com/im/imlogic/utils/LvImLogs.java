package com.im.imlogic.utils;

import android.util.Log;

/**
 * The IM layer's log lines, to Android's log. The tag is the given text, or the simple class name of
 * the object that logs.
 */
public final class LvImLogs {

    private LvImLogs() {
    }

    private static String tag(Object owner) {
        if (owner instanceof String) {
            return (String) owner;
        }
        return owner == null ? "IM" : owner.getClass().getSimpleName();
    }

    public static void d(Object owner, String msg) {
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void e(Object owner, String msg) {
        Log.e(tag(owner), String.valueOf(msg));
    }
}
