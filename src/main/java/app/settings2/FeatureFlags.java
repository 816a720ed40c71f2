/*
 * Holds one static switch that class initialization always sets to false.
 */
package app.settings2;

import util.strings.StringDecoder;

public class FeatureFlags {
    public static boolean enabled;

    static {
        StringDecoder.decode("", "");
        enabled = false;
    }
}
