/*
 * Holds the primary marquee tag, decoded once in the static initializer when the class loads.
 */
package app.marquee3;

import util.strings.StringDecoder;

public class MarqueeTags {
    public static final String TAG_PRIMARY;

    static {
        StringDecoder.decode("", "");
        TAG_PRIMARY = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
