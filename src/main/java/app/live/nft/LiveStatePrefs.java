package app.live.nft;

import analytics.StatsReporter;

public class LiveStatePrefs {

    public static final String PREF_FILE = strings.StringDecoder.decode("", "");
    public static final String PREF_STATE_KEY = strings.StringDecoder.decode("", "");

    public static void saveStatus(int status) {
        StatsReporter reporter = StatsReporter.ofName(PREF_STATE_KEY);
        reporter.params.put(strings.StringDecoder.decode("", ""), status);
        reporter.params.put(strings.StringDecoder.decode("", ""), 4);
        reporter.prepare();
    }

    public static void saveMessage(String msg, int code) {
        StatsReporter reporter = StatsReporter.ofName(PREF_STATE_KEY);
        String text = msg == null ? "" : msg;
        reporter.put(strings.StringDecoder.decode("", ""), text);
        reporter.params.put(strings.StringDecoder.decode("", ""), 3);
        reporter.params.put(strings.StringDecoder.decode("", ""), code);
        reporter.prepare();
    }

}
