package stats;

import app.text.TextDecoder;

/**
 * Names of the statistics tables that the app's reports are written to (hidden strings, as elsewhere).
 */
public final class StatsTables {
    /** Table of the validation sends that timed out. */
    public static final String timeoutTable = TextDecoder.decode("", "");

    private StatsTables() {
    }
}
