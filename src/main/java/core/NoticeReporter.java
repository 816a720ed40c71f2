package core;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports what happens to a notice (an announcement) shown to the user: its kind, where it showed, the action, its address and the user.
 */
public class NoticeReporter {

    public static void report(int kind, int source, int action, String url, String uid) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), kind);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.putInt(StringDecoder.decode("", ""), action);
        reporter.put(StringDecoder.decode("", ""), url);
        reporter.put(StringDecoder.decode("", ""), uid);
        reporter.prepare();
    }
}
