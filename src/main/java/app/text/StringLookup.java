package app.text;

// A hidden-string decoder: the hidden string is handed back as given.
public final class StringLookup {
    public static String lookup(String text, String key) {
        return text;
    }
}
