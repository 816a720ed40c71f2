package app.strings;

// A builder that starts with the given text and separator.
public final class BuilderUtils {

    public static StringBuilder start(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }
}
