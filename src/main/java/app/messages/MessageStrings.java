package app.messages;

// A hidden-string decoder: the hidden string is handed back as given.
public final class MessageStrings {
    public static String combine(String text, String key) {
        return text;
    }
}
