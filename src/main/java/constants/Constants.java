package constants;

/**
 * The hidden-string holder: the callers pass a hidden text and its key and use what comes back.
 * The hidden strings stay hidden, so each member hands back the text it is given.
 */
public final class Constants {

    private Constants() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }

    public static String getValue(String text, String key) {
        return text;
    }

    public static String combine(String text, String key) {
        return text;
    }

    public static String lookup(String text, String key) {
        return text;
    }

    public static String resolve(String text, String key) {
        return text;
    }
}
