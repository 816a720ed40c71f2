/*
 * Sends legion analytics events through StatsReporter. Each call builds a reporter under the
 * shared reportKey name, adds string parameters, puts integer parameters into its params map and
 * finishes with prepare(). Parameter keys come from StringDecoder at call time.
 */
package app.legion;

import analytics.StatsReporter;
import util.strings.StringDecoder;

public class EventReporter {

    /**
     * Decoded once when the class loads and used as the reporter name by both methods.
     */
    public static final String reportKey = StringDecoder.decode("", "");

    public static void reportEventWithCounts(String eventId,
                                             String type,
                                             int count,
                                             int value,
                                             String extra) {
        StatsReporter reporter = StatsReporter.ofName(reportKey);
        // Null ids and types are sent as empty strings instead of being left out.
        reporter.add(StringDecoder.decode("", ""),
                eventId == null ? "" : eventId);
        reporter.add(StringDecoder.decode("", ""),
                type == null ? "" : type);
        String valueKey = StringDecoder.decode("", "");
        // Integers go into params directly as boxed Integer values instead of through add().
        reporter.params.put(valueKey, Integer.valueOf(value));
        reporter.add(StringDecoder.decode("", ""), extra);
        String countKey = StringDecoder.decode("", "");
        reporter.params.put(countKey, Integer.valueOf(count));
        reporter.prepare();
    }

    /**
     * @brief 上报事件
     */
    public static void reportEvent(String eventId,
                                   String operateType,
                                   int type,
                                   String playerUid) {
        StatsReporter reporter = StatsReporter.ofName(reportKey);
        reporter.add(StringDecoder.decode("", ""),
                eventId == null ? "" : eventId);
        reporter.add(StringDecoder.decode("", ""),
                operateType == null ? "" : operateType);
        reporter.add(StringDecoder.decode("", ""),
                playerUid == null ? "" : playerUid);
        String typeKey = StringDecoder.decode("", "");
        reporter.params.put(typeKey, Integer.valueOf(type));
        reporter.prepare();
    }
}
