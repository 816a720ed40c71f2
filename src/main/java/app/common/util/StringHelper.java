/*
 * Decodes both arguments with StringCodec.decode at offset 0, then combines the two results
 * through the shared StatsManager's xorDecode and returns that.
 */
package app.common.util;

import app.util6.StringCodec;
import app.stats2.StatsManager;

public final class StringHelper {
    public static final StatsManager converter = new StatsManager();

    public static String convert(String str, String str2) {
        return converter.xorDecode(StringCodec.decode(str, 0), StringCodec.decode(str2, 0));
    }
}
