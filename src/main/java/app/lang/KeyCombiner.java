package app.lang;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class KeyCombiner {
    public static final StatsManager helper = new StatsManager();

    /**
     * Both parts are decoded with flag 0, then combined through the shared helper.
     */
    public static String combine(String base64Part, String encodedPart) {
        return helper.xorDecode(StringCodec.decode(base64Part, 0), StringCodec.decode(encodedPart, 0));
    }

    /** Other names the callers use for combine. */
    public static String decode(String base64Part, String encodedPart) {
        return combine(base64Part, encodedPart);
    }

    public static String resolve(String base64Part, String encodedPart) {
        return combine(base64Part, encodedPart);
    }
}
