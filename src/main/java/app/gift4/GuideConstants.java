/*
 * Holds one key string, decoded once when the class first loads.
 */
package app.gift4;

import util.strings.StringDecoder;

public class GuideConstants {
    public static final String guideKey = StringDecoder.decode("", "");
}
