/*
 * Appends a value and then text from TextDecoder.decode to the caller's builder, which changes in
 * place.
 */
package app.text;

// Appends a value followed by a (hidden) text to a builder.
public final class StringBuilders {

    public static void appendAll(StringBuilder builder, String value, String text, String key) {
        builder.append(value);
        builder.append(TextDecoder.decode(text, key));
    }

    public static void appendFlag(StringBuilder builder, boolean value, String text, String key) {
        builder.append(value);
        builder.append(TextDecoder.decode(text, key));
    }

    /**
     * Returns the builder's whole contents, not just the added part.
     */
    public static String appendStrings(StringBuilder builder, String text, String key) {
        builder.append(TextDecoder.decode(text, key));
        return builder.toString();
    }

    /**
     * The suffix is appended as given, not passed through TextDecoder.decode.
     */
    public static String append(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
