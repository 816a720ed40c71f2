package app.text;

// A hidden-string decoder: the hidden string is handed back as given.
public final class StringResolver {
    public static String resolve(String text, String key) {
        return text;
    }
}
