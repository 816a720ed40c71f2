package app.util6;

import app.stats2.StatsManager;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    public static final StatsManager codec;

    public static String encode(String s, String s1) {
        return codec.xorDecode(decode(s, 0), decode(s1, 0));
    }

    // The callers' other entry points; a hidden string is handed back as given, undecoded.
    public static String decode(String text, String key) {
        return text;
    }

    public static String combine(String text, String key) {
        return text;
    }

    public static byte[] decode(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static {
        codec = new StatsManager();
    }

    /** Appends the value, its closing quote and the next (hidden) label. */
    public static StringBuilder appendQuoted(StringBuilder builder, String value, char quote, String text, String key) {
        return builder.append(value).append(quote).append(combine(text, key));
    }

    /** Appends the number and the next (hidden) label. */
    public static StringBuilder appendNumber(StringBuilder builder, int value, String text, String key) {
        return builder.append(value).append(combine(text, key));
    }
}
