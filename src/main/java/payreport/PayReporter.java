package payreport;

import analytics.StatsReporter;
import util.strings.StringDecoder;

/** Reports a purchase that a pay channel starts: the channel's name, the product's extra info and its freeze-card bonus (SamsungPayChannel). */
public class PayReporter {

    public static void report(String channel, String extraInfo, String freezeCardBonus) {
        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.putString(StringDecoder.decode("", ""), channel);
        reporter.putString(StringDecoder.decode("", ""), extraInfo);
        reporter.putString(StringDecoder.decode("", ""), freezeCardBonus);
        reporter.prepare();
    }
}
