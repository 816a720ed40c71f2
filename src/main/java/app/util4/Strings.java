package app.util4;

import app.stats2.StatsManager;

import app.util6.StringCodec;

/**
 * 字符串资源解码
 */
public final class Strings {
    public static final StatsManager codec = new StatsManager();

    public static String resolve(String encoded1, String encoded2) {
        return codec.xorDecode(StringCodec.decode(encoded1, 0), StringCodec.decode(encoded2, 0));
    }
}
