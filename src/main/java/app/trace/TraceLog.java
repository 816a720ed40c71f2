package app.trace;

import app.logging.FileLogger;

/** A trace line for the log file: the first part is its key, the rest its value. */
public final class TraceLog {

    private TraceLog() {
    }

    public static void log(String key, String... parts) {
        StringBuilder value = new StringBuilder();
        for (String part : parts) {
            value.append(part);
        }
        FileLogger.logRecord(key, value.toString());
    }
}
