/*
 * Statistics task that stores value under Analytics.valueKey in a StatsReporter. It then passes
 * eventId, the params and the reporter to TextHelper.putIntAndRun as its last step.
 */
package app.util2;

import analytics.StatsReporter;
import app.format.TextHelper;
import util.strings.StringDecoder;

/**
 * 统计上报任务
 */
public final class StatsReportTask implements Runnable {

    public final int value;
    public final int eventId;

    @Override
    public final void run() {
        int value = this.value;
        int eventId = this.eventId;

        // The reporter name and the final key both come from StringDecoder.
        StatsReporter reporterOfName = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporterOfName.putInt(Analytics.valueKey, value);
        String decode = StringDecoder.decode("", "");
        TextHelper.putIntAndRun(eventId, reporterOfName.params, decode, reporterOfName);
    }

    public StatsReportTask(int value, int eventId) {
        this.value = value;
        this.eventId = eventId;
    }
}
