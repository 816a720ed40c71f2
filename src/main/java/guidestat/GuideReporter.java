/*
 * Sends one event of seven values through StatsReporter: step, action, result, source and value as
 * integers, and extra and target as strings, with null sent as empty. prepare then hands the event
 * on.
 */
package guidestat;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports a step of the start-live guide (the home screen's guide that opens a live).
 */
public class GuideReporter {

    /**
     * The short and byte arguments widen to int for putInt, e.g. a byte source of 3 is stored as
     * 3.
     */
    public static void report(short step, byte action, byte result, String extra, byte source, int value, String target) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), step);
        reporter.putInt(StringDecoder.decode("", ""), action);
        reporter.putInt(StringDecoder.decode("", ""), result);
        reporter.putString(StringDecoder.decode("", ""), extra == null ? "" : extra);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.putInt(StringDecoder.decode("", ""), value);
        reporter.putString(StringDecoder.decode("", ""), target == null ? "" : target);
        reporter.prepare();
    }
}
