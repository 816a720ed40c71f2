package app.text;

// Appends a number and a suffix to a builder and gives the result.
public final class StringHelper {

    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
