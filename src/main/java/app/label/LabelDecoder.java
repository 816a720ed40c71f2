package app.label;

// A hidden-string decoder: the hidden string is handed back as given.
public final class LabelDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
