package app.strings;

// A hidden-string decoder: the hidden string is handed back as given.
public final class StringFog {
    public static String decrypt(String text, String key) {
        return text;
    }
}
