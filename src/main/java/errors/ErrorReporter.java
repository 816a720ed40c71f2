package errors;

import app.AppRuntime;

/**
 * The error log's entry point: hidden strings pass through as given, and each error report goes to the
 * app's log sink (AppRuntime.logFormatted), which sends it once the crash reporter has set one.
 */
public class ErrorReporter {

    public static String decode(String text, String key) {
        return text;
    }

    public static void report(int type, int code, String message) {
        AppRuntime.logFormatted(type, code, message);
    }
}
