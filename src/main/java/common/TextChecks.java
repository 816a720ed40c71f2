package common;

/** Checks on texts that the pages read from the server. */
public final class TextChecks {

    private TextChecks() {
    }

    /** Whether the text is missing, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
