package com.im.imlogic.utils;

import android.util.Base64;

/**
 * Base64 text for bytes and back (standard alphabet, no line breaks): no text for no bytes, and no bytes for
 * null or bad text (the callers make a String of the answer and test it for emptiness).
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
