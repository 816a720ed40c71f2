package compose;

import util.strings.StringDecoder;

/**
 * Appends values and hidden texts to a log or message line.
 */
public final class StringComposer {

    private StringComposer() {
    }

    /** Appends the text, then the tail, and gives the line. */
    public static String appendTail(StringBuilder builder, String text, String tail) {
        builder.append(text);
        builder.append(tail);
        return builder.toString();
    }

    /** Appends the number, then the hidden text, and gives the line. */
    public static String appendLong(StringBuilder builder, long value, String text, String key) {
        builder.append(value);
        builder.append(StringDecoder.decode(text, key));
        return builder.toString();
    }
}
