package app.boot;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class KeyResolver {
    public static final StatsManager resolver = new StatsManager();

    // Decodes both arguments and combines them into the resulting string.
    public static String resolveKey(String base8Arg1, String base8Arg2) {
        return resolver.xorDecode(StringCodec.decode(base8Arg1, 0), StringCodec.decode(base8Arg2, 0));
    }
}
