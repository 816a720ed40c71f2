/*
 * Turns a pair of encoded strings into text: each argument is decoded by StringCodec with flag 0,
 * and the shared StatsManager's xorDecode combines the two results.
 */
package app.login3;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class TextResolver {

    public static final StatsManager codec = new StatsManager();

    public static String resolve(String cipherA, String cipherB) {
        return codec.xorDecode(StringCodec.decode(cipherA, 0), StringCodec.decode(cipherB, 0));
    }

    // ThirdPartyLoginRunner's name for resolve
    public static String decode(String cipherA, String cipherB) {
        return resolve(cipherA, cipherB);
    }
}
