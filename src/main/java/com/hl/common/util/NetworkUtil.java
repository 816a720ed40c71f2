package com.hl.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import app.AppRuntime;

/**
 * The device's connection state, read from the connectivity service, and the sorted key order
 * that signed request parameters are written in.
 */
public final class NetworkUtil {

    /** What {@link #getNetworkType(Context)} gives when no network is connected. */
    public static final int TYPE_NONE = -1;

    private NetworkUtil() {
    }

    /** The connected active network, or null. */
    public static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isConnected() {
        return getActiveNetwork(AppRuntime.getContext()) != null;
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean c() {
        return isConnected();
    }

    /** The ConnectivityManager type of the connected network (TYPE_MOBILE is 0, TYPE_WIFI 1), or {@link #TYPE_NONE}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info == null ? TYPE_NONE : info.getType();
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    /** The connected network's type name (e.g. WIFI, MOBILE), or "" when there is none. */
    public static String a() {
        NetworkInfo info = getActiveNetwork(AppRuntime.getContext());
        return info == null ? "" : String.valueOf(info.getTypeName());
    }

    /** A description of the connected network for logs, or "" when there is none. */
    public static String getNetworkInfo() {
        NetworkInfo info = getActiveNetwork(AppRuntime.getContext());
        return info == null ? "" : info.toString();
    }

    /** The keys in their natural (sorted) order; none for null. */
    public static Set<String> sortedKeys(Collection<String> keys) {
        Set<String> sorted = new TreeSet<>();
        if (keys != null) {
            sorted.addAll(keys);
        }
        return sorted;
    }

    public static Set<String> sortKeys(Collection<String> keys) {
        return sortedKeys(keys);
    }
}
