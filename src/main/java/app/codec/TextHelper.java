package app.codec;

import app.stats2.StatsManager;

public final class TextHelper {
    public static final StatsManager delegate = new StatsManager();

    public static String combine(String first, String second) {
        return delegate.xorDecode(StringCodec.decodeString(first, 0), StringCodec.decodeString(second, 0));
    }
}
