package text;

import app.text.TextDecoder;

/**
 * Builds the toString() and file-name texts: a value followed by the hidden text that comes after it.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static void appendInt(StringBuilder builder, int value, String text, String key) {
        builder.append(value);
        builder.append(TextDecoder.decode(text, key));
    }

    public static void append(StringBuilder builder, String value, String text, String key) {
        builder.append(value);
        builder.append(TextDecoder.decode(text, key));
    }

    /** A name made unique by the current time, followed by the given suffix. */
    public static String build(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }
}
