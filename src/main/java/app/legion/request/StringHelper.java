package app.legion.request;

import java.util.HashMap;
import java.util.Map;

import app.vcall.ninebeam.VcallUtils;

/**
 * Builds the legion requests' hidden texts: the request URL under the app's root URL, a number with
 * its suffix stored as a parameter, and a hidden parameter stored under its key.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** The app's root URL followed by the hidden path. */
    public static String concat(StringBuilder builder, String first, String second) {
        return VcallUtils.buildPath(builder, first, second);
    }

    /** Stores the value followed by its suffix under the key. */
    public static void putJoined(StringBuilder builder, int value, String suffix, Map<String, String> params, String key) {
        VcallUtils.putIntEntry(builder, value, suffix, params, key);
    }

    /** Stores the first hidden text under the key and gives back the second. */
    public static String joinKey(String first, String second, Map<String, String> params, String key, String third, String fourth) {
        return VcallUtils.putMapEntry(first, second, (HashMap) params, key, third, fourth);
    }
}
