/*
 * Statistics task that fills a StatsReporter with a label, a typed value and an event id. It then
 * hands the mode, the params and the reporter to TextHelper.putIntAndRun as its last step. All key
 * names come from StringDecoder.
 */
package app.util2;

import analytics.StatsReporter;
import app.format.TextHelper;
import util.strings.StringDecoder;

/**
 * 扩展统计上报任务
 */
public final class ExtendedReportTask implements Runnable {

    public final String label;
    public final int typeIndex;
    public final int typeValue;
    public final int eventId;
    public final int mode;

    @Override
    public final void run() {

        String str = this.label;
        int typeIndex = this.typeIndex;
        int typeValue = this.typeValue;
        int eventId = this.eventId;
        int mode = this.mode;

        StatsReporter reporterOfName = StatsReporter.ofName(StringDecoder.decode("", ""));
        String sKey = StringDecoder.decode("", "");
        // A null label is stored as an empty string, so this key is always present.
        if (str == null) str = "";
        reporterOfName.putString(sKey, str);

        String sey2 = StringDecoder.decode("", "");
        // putIntWithKey receives typeIndex and returns a key; typeValue is then stored directly in
        // params under that key.
        String keyWithInt = TextHelper.putIntWithKey(typeIndex, reporterOfName.params, sey2, "", "");
        reporterOfName.params.put(keyWithInt, Integer.valueOf(typeValue));
        reporterOfName.putInt(Analytics.valueKey, eventId);

        String decode = StringDecoder.decode("", "");
        TextHelper.putIntAndRun(mode, reporterOfName.params, decode, reporterOfName);
    }

    public ExtendedReportTask(String str, int typeIndex, int typeValue, int eventId, int mode) {
        this.label = str;
        this.typeIndex = typeIndex;
        this.typeValue = typeValue;
        this.eventId = eventId;
        this.mode = mode;
    }

}
