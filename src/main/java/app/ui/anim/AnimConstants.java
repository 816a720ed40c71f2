/*
 * Holds two arrays of decoded names, eight key names and two pair names, filled once in the static
 * initializer, plus a lenient integer parser.
 */
package app.ui.anim;

import android.text.TextUtils;

import util.strings.StringDecoder;

public class AnimConstants {

    public static final String[] keyNames;

    public static final String[] pairNames;

    static {
        // decoded value is not kept
        StringDecoder.decode("", "");
        keyNames = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        };
        pairNames = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        };
    }

    /**
     * Returns -1 for null, empty or non-numeric text; for example, "12" gives 12 and "1a" gives
     * -1, so a failure cannot be told apart from a parsed "-1".
     */
    public static int parseIntOrNegative(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (Exception ignored) {
            }
        }
        return -1;
    }
}
