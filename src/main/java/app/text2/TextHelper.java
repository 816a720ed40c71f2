package app.text2;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class TextHelper {

    public static final StatsManager helper = new StatsManager();


    public static String combine(final String prefix, final String suffix) {
        return helper.xorDecode(StringCodec.decode(prefix, 0), StringCodec.decode(suffix, 0));
    }

    // a hidden-string decoder: the hidden string is handed back as given
    public static String decode(final String text, final String key) {
        return text;
    }
}
