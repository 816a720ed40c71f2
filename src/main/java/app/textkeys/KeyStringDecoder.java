package app.textkeys;

// A hidden-string decoder: the hidden string is handed back as given.
public final class KeyStringDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
