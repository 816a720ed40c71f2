/*
 * Builds stats reports rather than writing preferences: each method creates a report named by the
 * state key, fills its parameters and calls prepare. saveStatus sends the given status with the
 * fixed value 4; saveMessage sends the message, with null turned into an empty string, plus the
 * fixed value 3 and the code.
 */
package app.live.nft;

import analytics.StatsReporter;

public class LiveStatePrefs {

    public static final String PREF_FILE = util.strings.StringDecoder.decode("", "");
    public static final String PREF_STATE_KEY = util.strings.StringDecoder.decode("", "");

    public static void saveStatus(int status) {
        StatsReporter reporter = StatsReporter.ofName(PREF_STATE_KEY);
        reporter.params.put(util.strings.StringDecoder.decode("", ""), status);
        reporter.params.put(util.strings.StringDecoder.decode("", ""), 4);
        reporter.prepare();
    }

    public static void saveMessage(String msg, int code) {
        StatsReporter reporter = StatsReporter.ofName(PREF_STATE_KEY);
        String text = msg == null ? "" : msg;
        reporter.put(util.strings.StringDecoder.decode("", ""), text);
        reporter.params.put(util.strings.StringDecoder.decode("", ""), 3);
        reporter.params.put(util.strings.StringDecoder.decode("", ""), code);
        reporter.prepare();
    }

}
