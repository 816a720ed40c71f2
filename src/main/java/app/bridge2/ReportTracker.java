package app.bridge2;

import app.util2.Analytics;
import util.strings.StringDecoder;

/**
 * Reports that a report went out: on a chat user's message (track) and from the report dialog (trackSubmit),
 * with the reported id and the report's text or reason, as a named stats event.
 */
public class ReportTracker {

    /** A user's message was reported (the report request answered 1). */
    public static void track(String reportId, String message) {
        Analytics.report(StringDecoder.decode("", ""), reportId, message);
    }

    /** The report dialog sent a report on the target, with the reason picked. */
    public static void trackSubmit(String targetId, String reason) {
        Analytics.report(StringDecoder.decode("", ""), targetId, reason);
    }
}
