package keys;

// A hidden-string decoder: the hidden string is handed back as given.
public final class KeyJoiner {
    public static String join(String text, String key) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String key(String text, String key) {
        return text;
    }

    public static String a(String text, String key) {
        return text;
    }
}
