package app.text;

// A hidden-string decoder: the hidden string is handed back as given.
public final class TextCodec {
    public static String decode(String text, String key) {
        return text;
    }

    public static String combine(String text, String key) {
        return text;
    }
}
