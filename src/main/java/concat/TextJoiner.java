package concat;

import util.strings.StringDecoder;

/**
 * Joins hidden texts: each text is decoded with the key that follows it.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(String text1, String key1, String text2, String key2, String text3, String key3) {
        return StringDecoder.decode(text1, key1) + StringDecoder.decode(text2, key2) + StringDecoder.decode(text3, key3);
    }
}
