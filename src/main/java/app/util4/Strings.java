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

    /** A hidden string: handed back as it is given. */
    public static String decode(String text, String key) {
        return text;
    }

    /** A hidden string: handed back as it is given. */
    public static String get(String text, String key) {
        return text;
    }
}
