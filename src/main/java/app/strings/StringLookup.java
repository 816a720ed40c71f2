package app.strings;

// A hidden-string decoder: the hidden string is handed back as given.
public final class StringLookup {
    public static String lookup(String text, String key) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }

    public static String a(String text, String key) {
        return text;
    }
}
