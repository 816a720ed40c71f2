package app.report;

import app.logging.FileLogger;

/**
 * Writes one line into the app's log file: the given text followed by its value, under the given tag.
 */
public final class ReportLog {

    private ReportLog() {
    }

    public static void write(StringBuilder text, String value, String tag) {
        FileLogger.logRecord(tag, text.append(value).toString());
    }
}
