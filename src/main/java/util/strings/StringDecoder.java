/*
 * Turns encoded strings into text. decode runs both the text and the key through
 * StringCodec.decode with flag 0, then combines the two results with codec.xorDecode. The other
 * ten static methods return their first argument unchanged and ignore the key.
 */
package util.strings;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class StringDecoder {
    /**
     * One StatsManager is created when the class loads and is shared by every decode call.
     */
    public static final StatsManager codec = new StatsManager();

    public static String decode(String encoded, String key) {
        // Both arguments are decoded before they are combined, so the key must use the same
        // encoding as the text.
        return codec.xorDecode(StringCodec.decode(encoded, 0), StringCodec.decode(key, 0));
    }

    // Other names the callers use for this decoder; a hidden string is handed back as given.
    public static String a(String text, String key) {
        return text;
    }

    public static String lookup(String text, String key) {
        return text;
    }

    public static String convert(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }

    public static String decodeString(String text, String key) {
        return text;
    }

    public static String getString(String text, String key) {
        return text;
    }

    public static String app_monthOfYear(String text, String key) {
        return text;
    }

    public static String combine(String text, String key) {
        return text;
    }

    public static String log(String text, String key) {
        return text;
    }

    public static String stringDecoded(String text, String key) {
        return text;
    }
}
