package core;

/**
 * App-wide switches that the home page reads: whether the startup reports are turned off, and the strict mode in which
 * list updates off the main thread are caught instead of posted.
 */
public class AppState {

    public static boolean strictMode;

    public static boolean reportDisabled;

    public static boolean isReportDisabled() {
        return reportDisabled;
    }
}
