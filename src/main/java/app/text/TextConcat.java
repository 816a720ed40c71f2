package app.text;

// Appends a (hidden) text and a value to a builder and gives the result.
public final class TextConcat {

    public static String concat(String text, String key, StringBuilder builder, String value) {
        builder.append(TextDecoder.decode(text, key));
        builder.append(value);
        return builder.toString();
    }

    public static String join(String text, String key, StringBuilder builder, String value) {
        return concat(text, key, builder, value);
    }
}
