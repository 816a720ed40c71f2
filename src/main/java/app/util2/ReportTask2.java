/*
 * When run, writes a report with the session's placement id and, only if the session is enabled,
 * dispatches (0, 102) through the listener registry.
 */
package app.util2;

import util.strings.StringDecoder;
import app.report.ReportLog;

public class ReportTask2 implements Runnable {
    public final AdSession parent;
    public ReportTask2(AdSession aParent) {
        this.parent = aParent;
    }

    @Override
    public void run() {
        String localID = StringDecoder.decode("", "");
        ReportLog.write(new StringBuilder()
                .append(StringDecoder.decode("", "")),
                parent.placementId, localID);
        if (parent.enabled) {
            ListenerRegistry.getInstance().dispatch(0, 102, null);
        }
    }
}
