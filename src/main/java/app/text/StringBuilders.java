package app.text;

// Appends a value followed by a (hidden) text to a builder.
public final class StringBuilders {

    public static void appendAll(StringBuilder builder, String value, String text, String key) {
        builder.append(value);
        builder.append(TextDecoder.decode(text, key));
    }
}
