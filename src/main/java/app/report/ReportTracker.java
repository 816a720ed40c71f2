package app.report;

/**
 * The live room's report tracker (LiveRoomFragment.reportTracker).
 */
public interface ReportTracker {
}
