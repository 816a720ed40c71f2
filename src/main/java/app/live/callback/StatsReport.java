/*
 * Receives the result of a connectivity check and reports it together with the title, width,
 * height, duration and source fixed at construction. The values are written twice: once as a text
 * line through FileLogger, then as keyed entries on a StatsReporter. Connected is encoded as 1 and
 * not connected as 2 in both places.
 */
package app.live.callback;

import analytics.StatsReporter;
import app.dispatch3.CommonUtils;
import app.format.TextHelper;
import app.logging.FileLogger;
import app.util2.ConnectivityChecker;
import app.util4.Strings;

/**
 * Callback that logs the check result together with the stored values and reports them as a stats event.
 */
public class StatsReport implements ConnectivityChecker.ConnectivityCallback {
    public final String title;
    public final int width;
    public final int height;
    public final int duration;
    public final String source;

    public StatsReport(String title, int width, int height, int duration, String source) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.source = source;
    }

    @Override
    public void onResult(boolean connected, long elapsed) {
        String tag = Strings.decode("", "");
        // Log the result with file logger
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(Strings.decode("", ""));
        logBuilder.append(title);
        logBuilder.append(Strings.decode("", ""));
        // The three integers go through appendKeyedInt in the same order as the reporter entries
        // below: width, height, duration.
        TextHelper.appendKeyedInt(logBuilder, width, "", "");
        TextHelper.appendKeyedInt(logBuilder, height, "", "");
        TextHelper.appendKeyedInt(logBuilder, duration, "", "");
        logBuilder.append(source);
        logBuilder.append(Strings.decode("", ""));
        TextHelper.appendKeyedInt(logBuilder, connected ? 1 : 2, "", "");
        // elapsed is a long cast to int, so values beyond the int range wrap.
        logBuilder.append((int) elapsed);

        FileLogger.logMessage(tag, logBuilder.toString());

        StatsReporter reporter = StatsReporter.ofName(Strings.decode("", ""));
        // A null title or source is stored as an empty string in the reporter, while the log line
        // appends it as it is, which StringBuilder writes as "null".
        reporter.put(Strings.decode("", ""), title != null ? title : "");
        reporter.values.put(Strings.decode("", ""), Integer.valueOf(width));
        reporter.values.put(Strings.decode("", ""), Integer.valueOf(height));
        reporter.values.put(Strings.decode("", ""), Integer.valueOf(duration));
        reporter.put(Strings.decode("", ""), source != null ? source : "");
        reporter.values.put(Strings.decode("", ""), Integer.valueOf(connected ? 1 : 2));
        // The elapsed value is put last through putIntAndRun, which also receives the reporter.
        TextHelper.putIntAndRun((int) elapsed, reporter.values, Strings.decode("", ""), reporter);
    }
}
