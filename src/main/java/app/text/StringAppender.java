package app.text;

// Appends a (hidden) text to a builder.
public final class StringAppender {

    public static void append(StringBuilder builder, String text, String key) {
        builder.append(TextDecoder.decode(text, key));
    }
}
