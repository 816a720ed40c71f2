package app.report4;

import analytics.StatsReporter;
import util.strings.StringDecoder;

public class PreferenceWriter {
    public static final String STORE_NAME = StringDecoder.decode("", "");

    public static void putParams(String name, int stock, String extra, int sId) {
        StatsReporter reporter = StatsReporter.ofName(STORE_NAME);
        reporter.putString(StringDecoder.decode("", ""), name == null ? "" : name);
        reporter.params.put(StringDecoder.decode("", ""), stock);
        reporter.putString(StringDecoder.decode("", ""), extra == null ? "" : extra);
        reporter.params.put(StringDecoder.decode("", ""), sId);
        reporter.prepare();
    }
}
