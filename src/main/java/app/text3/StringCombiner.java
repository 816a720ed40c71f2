/*
 * Decodes both arguments with StringCodec and returns the string that the shared StatsManager's
 * xorDecode builds from the two byte arrays.
 */
package app.text3;

import app.stats2.StatsManager;
import app.util6.StringCodec;

public final class StringCombiner {
    public static final StatsManager helper = new StatsManager();

    public static String combine(String a, String b) {
        byte[] decodedA = StringCodec.decode(a, 0);
        byte[] decodedB = StringCodec.decode(b, 0);
        return helper.xorDecode(decodedA, decodedB);
    }
}
