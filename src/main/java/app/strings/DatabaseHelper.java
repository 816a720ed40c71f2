package app.strings;

// A hidden-string decoder: the hidden string is handed back as given.
public final class DatabaseHelper {
    public static String getProperty(String text, String key) {
        return text;
    }
}
