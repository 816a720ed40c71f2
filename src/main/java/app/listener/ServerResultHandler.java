/*
 * Turns a login result code into a login report and a message for EmailLoginActivity2's
 * mainHandler. Each branch measures the time since the activity's timestamp and calls
 * BaseLoginProvider.reportLogin with that delta and reportSink.backgroundUrl. It then sends a
 * message whose what value stands for the outcome, and the activity's handler does the UI work.
 */
package app.listener;

import android.os.Message;

import app.analytics.AnalyticsReporter;
import app.listener2.Callback;
import app.login7.EmailLoginActivity2;
import app.net3.RoomInfo;
import app.login3.BaseLoginProvider;

/**
 * ServerResultHandler: Reports the login result and forwards it to the activity's handler.
 */
public class ServerResultHandler implements Callback {
    
    public final EmailLoginActivity2 activityT;
    /**
     * Only its backgroundUrl is read, and it is passed to every report.
     */
    public final RoomInfo reportSink;
    
    public ServerResultHandler(EmailLoginActivity2 activity, RoomInfo reportSink) {
        this.activityT = activity;
        this.reportSink = reportSink;
    }
    
    @Override
    public void onResult(int code, Object data) {
        if (code == -1) {
            long startTime = System.currentTimeMillis();
            // delta is the elapsed time in milliseconds; a timestamp taken 1.5 s before this
            // result gives 1500.
            long delta = startTime - activityT.timestamp;
            BaseLoginProvider.reportLogin(code, 108, delta, reportSink.backgroundUrl, 51);
            AnalyticsReporter.mapCode(108);
            System.currentTimeMillis();
            long lastTime = activityT.timestamp;
            // -1 becomes what 103, with the code in arg1.
            Message msg = Message.obtain(activityT.mainHandler, 103);
            if (msg != null) {
                msg.arg1 = code;
                msg.sendToTarget();
            }
        } else if (code == 12000 || code == 12002) {
            long startTime = System.currentTimeMillis();
            long delta = startTime - activityT.timestamp;
            BaseLoginProvider.reportLogin(code, 108, delta, reportSink.backgroundUrl, 51);
            AnalyticsReporter.mapCode(108);
            System.currentTimeMillis();
            long lastTime = activityT.timestamp;
            Message msg = Message.obtain(activityT.mainHandler, 104);
            if (msg != null) {
                msg.arg1 = code;
                msg.sendToTarget();
            }
        } else if (code == 12018) {
            long startTime = System.currentTimeMillis();
            long delta = startTime - activityT.timestamp;
            // 12018 is reported as 2, not as its own value, and sends what 102 with no arg1.
            BaseLoginProvider.reportLogin(2, 108, delta, reportSink.backgroundUrl, 51);
            AnalyticsReporter.mapCode(108);
            System.currentTimeMillis();
            long lastTime = activityT.timestamp;
            Message msg = Message.obtain(activityT.mainHandler, 102);
            if (msg != null) {
                msg.sendToTarget();
            }
        } else if (code == 12005 || code == 12006) {
            long startTime = System.currentTimeMillis();
            long delta = startTime - activityT.timestamp;
            // 12005 and 12006 are reported as 1 and send what 101 with no arg1.
            BaseLoginProvider.reportLogin(1, 108, delta, reportSink.backgroundUrl, 51);
            AnalyticsReporter.mapCode(108);
            System.currentTimeMillis();
            long lastTime = activityT.timestamp;
            Message msg = Message.obtain(activityT.mainHandler, 101);
            if (msg != null) {
                msg.sendToTarget();
            }
        } else {
            long startTime = System.currentTimeMillis();
            long delta = startTime - activityT.timestamp;
            // Any other code is reported as it is and sent as what 105 with arg1. Unlike the other
            // branches, this one does not call AnalyticsReporter.mapCode(108).
            BaseLoginProvider.reportLogin(code, 108, delta, reportSink.backgroundUrl, 51);
            Message msg = Message.obtain(activityT.mainHandler, 105);
            if (msg != null) {
                msg.arg1 = code;
                msg.sendToTarget();
            }
        }
    }
}
