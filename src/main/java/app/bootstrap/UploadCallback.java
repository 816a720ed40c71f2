package app.bootstrap;

/** The party that a report upload (ReportUploadTask) is run for; StartupTask hands in its ResourceSyncStub. */
public interface UploadCallback {
}
