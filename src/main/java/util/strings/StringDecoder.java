package util.strings;

import app.stats2.StatsManager;

import encoding.StringCodec;

public final class StringDecoder {
    public static final StatsManager codec = new StatsManager();

    public static String decode(String encoded, String key) {
        return codec.xorDecode(StringCodec.decode(encoded, 0), StringCodec.decode(key, 0));
    }
}
