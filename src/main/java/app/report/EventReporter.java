package app.report;

import app.chat6.UrlHelper;

/**
 * Reports an error event: its type, its code and a message (the recorder's failed media check, for one).
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(int type, int code, String message) {
        UrlHelper.logError(type, code, message);
    }
}
