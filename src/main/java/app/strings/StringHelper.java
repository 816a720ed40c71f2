package app.strings;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class StringHelper {
    public static final StatsManager decoder = new StatsManager();

    public static String decode(String key, String encoded) {
        return decoder.xorDecode(StringCodec.toBytes(key, 0), StringCodec.toBytes(encoded, 0));
    }

    // hidden-string decoders: the hidden string is handed back as given
    public static String combine(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }

    // appends the quoted value and the closing character, and gives the whole text
    public static String finish(StringBuilder builder, String value, char quote, char end) {
        builder.append(value);
        builder.append(quote);
        builder.append(end);
        return builder.toString();
    }
}
