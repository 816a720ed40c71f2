package app.strings;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class StringHelper {
    public static final StatsManager decoder = new StatsManager();

    public static String decode(String key, String encoded) {
        return decoder.xorDecode(StringCodec.toBytes(key, 0), StringCodec.toBytes(encoded, 0));
    }
}
