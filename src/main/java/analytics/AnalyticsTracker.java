package analytics;

/**
 * The analytics back end that AnalyticsLoader loads by name when the user is an admin;
 * CrashReporter starts it once and keeps it as AnalyticsLoader.callback.
 */
public interface AnalyticsTracker {
    void start();
}
