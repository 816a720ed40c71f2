package com.android.billingclient.api;

import android.content.ContentValues;

import app.text.TextDecoder;

/**
 * The app's own report helper that sits in this package (not part of the billing library): puts a value into a
 * report's parameters and gives the next, hidden, key.
 */
public final class c_2 {

    public static String k(long value, ContentValues params, String key, String k1, String k2) {
        params.put(key, value);
        return TextDecoder.decode(k1, k2);
    }
}
