/*
 * Decodes both arguments with StringCodec and returns the shared StatsManager's xorDecode of the
 * two results.
 */
package app.gift.anim;

import app.util6.StringCodec;
import app.stats2.StatsManager;

public final class LookupUtil {

    public static final StatsManager helper = new StatsManager();

    public static String lookup(String idx, String keyIdx) {
        return helper.xorDecode(StringCodec.decode(idx, 0), StringCodec.decode(keyIdx, 0));
    }

}
