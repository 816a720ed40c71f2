package app.text;

// Appends a (hidden) text to a builder and gives the result.
public final class StringBuilderHelper {

    public static String concat(StringBuilder builder, String text, String key) {
        builder.append(TextDecoder.decode(text, key));
        return builder.toString();
    }
}
