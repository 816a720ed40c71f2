package guide;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports the rate guide (the dialog that asks for a rating): the action, where it was opened from, its result and the user.
 */
public class GuideStat {

    /** Whether the first tap on the feature entry opens the rate guide (on the profile tab) instead of the tab. */
    public static boolean showGuide;

    public static boolean shouldShowGuide() {
        return showGuide;
    }

    public static void report(int action, int source, int result, String uid) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), action);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.putInt(StringDecoder.decode("", ""), result);
        reporter.putString(StringDecoder.decode("", ""), uid == null ? "" : uid);
        reporter.prepare();
    }
}
