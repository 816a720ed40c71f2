package installstat;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports the install and channel data that the app kept from its install (type 0: install, 1: channel).
 */
public class InstallReporter {

    public static void report(int type, String data, int v1, int v2, int v3, int v4, int v5, int v6, int v7,
                              String extra, int v8, int state) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), type);
        reporter.putString(StringDecoder.decode("", ""), data == null ? "" : data);
        reporter.putInt(StringDecoder.decode("", ""), v1);
        reporter.putInt(StringDecoder.decode("", ""), v2);
        reporter.putInt(StringDecoder.decode("", ""), v3);
        reporter.putInt(StringDecoder.decode("", ""), v4);
        reporter.putInt(StringDecoder.decode("", ""), v5);
        reporter.putInt(StringDecoder.decode("", ""), v6);
        reporter.putInt(StringDecoder.decode("", ""), v7);
        reporter.putString(StringDecoder.decode("", ""), extra == null ? "" : extra);
        reporter.putInt(StringDecoder.decode("", ""), v8);
        reporter.putInt(StringDecoder.decode("", ""), state);
        reporter.prepare();
    }
}
