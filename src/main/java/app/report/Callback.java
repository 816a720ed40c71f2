package app.report;

/**
 * The callback that the app-wide report provider (app.util2.ReportCallbacks) hands out by default.
 */
public interface Callback {
}
