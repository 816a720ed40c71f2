package installtrack;

import analytics.StatsReporter;

/**
 * Sends the install reports that are waiting at once.
 */
public class InstallTracker {
    public static final InstallTracker INSTANCE = new InstallTracker();

    public void upload() {
        StatsReporter.flushRecords();
    }
}
