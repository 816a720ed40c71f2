/*
 * Holds one decoded marquee tag string, computed once at class load.
 */
package app.marquee3;

import util.strings.StringDecoder;

public class MarqueeKeys {
    public static final String TAG_SECONDARY = StringDecoder.decode("", "");
}
