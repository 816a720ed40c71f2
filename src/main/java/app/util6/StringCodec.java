package app.util6;

import app.stats2.StatsManager;

public final class StringCodec {

    public static final StatsManager codec;

    public static String encode(String s, String s1) {
        return codec.xorDecode(encoding.StringCodec.decode(s, 0), encoding.StringCodec.decode(s1, 0));
    }

    static {
        codec = new StatsManager();
    }
}
