/*
 * Statistics task that stores two strings in a StatsReporter and adds an action code through
 * TextHelper.putIntWithKey. It finishes by passing the mode to TextHelper.putIntAndRun.
 */
package app.util2;

import analytics.StatsReporter;
import app.format.TextHelper;
import util.strings.StringDecoder;

/**
 * app 字符串上报任务
 */
public final class StringReportTask implements Runnable {

    public final String label;
    public final String value;
    public final int action;
    public final int mode;

    @Override
    public final void run() {

        String str = this.label;
        String str2 = this.value;
        int actionCode = this.action;
        int modeCode = this.mode;

        StatsReporter reporterOfName = StatsReporter.ofName(StringDecoder.decode("", ""));
        String subscriberId = StringDecoder.decode("", "");
        // A null label or value is stored as an empty string, so both keys are always present.
        if (str == null)
            str = "";
        reporterOfName.putString(subscriberId, str);
        String action = StringDecoder.decode("", "");
        if (str2 == null)
            str2 = "";
        reporterOfName.putString(action, str2);

        String messageTypeKey = StringDecoder.decode("", "");

        // The key returned here is reused as the key for the mode. ExtendedReportTask, by
        // contrast, passes a separately decoded key to putIntAndRun.
        String keyWithInt = TextHelper.putIntWithKey(actionCode, reporterOfName.params, messageTypeKey, "", "");

        String decode = keyWithInt;
        TextHelper.putIntAndRun(modeCode, reporterOfName.params, decode, reporterOfName);

    }

    public StringReportTask(String labelStr, String actionStr, int actionInt, int modeInt) {
        this.label = labelStr;
        this.value = actionStr;
        this.action = actionInt;
        this.mode = modeInt;
    }

}
