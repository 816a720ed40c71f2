package checkinstat;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports a step of the daily check-in: the day (1-based), the action, its source and its result.
 */
public class CheckInStat {

    public static void report(int day, int action, int source, int result) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), day);
        reporter.putInt(StringDecoder.decode("", ""), action);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.putInt(StringDecoder.decode("", ""), result);
        reporter.prepare();
    }
}
