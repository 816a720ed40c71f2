package app.report4;

import app.logging.FileLogger;

/**
 * The chat room connection's log: each line (joins, sends, their failures) goes into the app's log file.
 */
public final class ChatLog {
    public static final String TAG = ChatLog.class.getSimpleName();

    private ChatLog() {
    }

    public static void write(String line) {
        FileLogger.logEvent(TAG, line);
    }
}
