/*
 * Builds and sends one analytics event for a push message, then for some ack types queues a second
 * send that carries an operation id. run picks an event name from the ack type and returns early
 * when the message is null or no name applies. It then copies parameters from the message, passes
 * most through IMHttpParams.encode and adds the user id, orientation, a flags-derived level and
 * the callback URLs. It adds fields that depend on the ack type before calling report.
 * PushReporter.reportReceived creates the task and posts it to the secondary handler, so the work
 * runs off the caller's thread.
 */
package app.net9;

import android.os.SystemClock;
import android.text.TextUtils;

import analytics.StatsReporter;

import app.net3.UserManager;
import com.im.imhttp.IMHttpParams;
import app.settings3.ConfigStrings;
import app.settings3.OrientationUtil;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util2.QueuedSendTask;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.push.common.bean.PushMessage;

public class PushReportTask implements Runnable {
    /**
     * One of the PushReporter.SUB_ACK_TYPE_* constants; it selects the event name, the extra
     * fields and the operation id in run.
     */
    public final int type;
    public final PushMessage message;
    /**
     * Reported only for the token-failed and self-test types, paired with extra.
     */
    public final int errorCode;
    public final String extra;

    public PushReportTask(PushReporter pushReportHelper, int type, PushMessage message, int errorCode, String extra) {
        this.type = type;
        this.message = message;
        this.errorCode = errorCode;
        this.extra = extra;
    }

    @Override
    public void run() {
        int type = this.type;
        PushMessage message = this.message;
        String provider = StringDecoder.decode("", "");
        int errorCode = this.errorCode;
        String extra = this.extra;
        // A null message produces neither the event nor the queued send.
        if (message == null) {
            return;
        }
        // Stays empty for a type outside PushReporter's ack constants, which ends the run at the
        // check below.
        String eventId = "";
        if (type == PushReporter.SUB_ACK_TYPE_PUSH) {
            eventId = StringDecoder.decode("", "");
        } else if (type == PushReporter.SUB_ACK_TYPE_VISIT) {
            eventId = StringDecoder.decode("", "");
        } else if (type == PushReporter.SUB_ACK_TYPE_RECEIVE) {
            eventId = StringDecoder.decode("", "");
        } else if (type == PushReporter.SUB_ACK_TYPE_TOKEN_FAILED || type == PushReporter.SUB_ACK_TYPE_TEST_SELF) {
            eventId = StringDecoder.decode("", "");
        }
        if(TextUtils.isEmpty(eventId)){
            return;
        }
        // Every value is read from the message's parameter map under a ConfigStrings key and may
        // be null; the checks below default each encoded value to an empty string.
        String pushId = message.getParam(ConfigStrings.configString05);
        String action = message.getParam(ConfigStrings.configString04);
        String param1 = message.getParam(ConfigStrings.configString09);
        String toUrl = message.getParam(ConfigStrings.configString06);
        String fromPackage = message.getParam(ConfigStrings.configString02);
        String page = message.getParam(ConfigStrings.configString08);
        String pushUrl = message.getParam(ConfigStrings.configString07);
        String callbackMessageUrl = message.getParam(ConfigStrings.configString21);
        String callType = message.getParam(ConfigStrings.configString22);
        String cmd = message.getParam(ConfigStrings.configString23);
        String callbackCommandUrl = message.getParam(ConfigStrings.configString24);
        if (TextUtils.isEmpty(callbackMessageUrl)){
            callbackMessageUrl = "";
        }
        // Level reported with the event: 2 when message.flags equals 2, otherwise 1, so flags 0 or
        // 3 both give 1.
        int isPerf = 1;
        if (message.flags == 2){
            isPerf=2;
        }
        // A missing command callback URL is replaced by a fixed default string, not left empty.
        if (TextUtils.isEmpty(callbackCommandUrl)){
            callbackCommandUrl = StringDecoder.decode("", "");
        }
        StatsReporter reporter = StatsReporter.ofName(eventId);
        String encodedAction = IMHttpParams.encode(action);
        reporter.put(StringDecoder.decode("", ""), encodedAction == null ? "" : encodedAction);
        String encodedPushId = IMHttpParams.encode(pushId);
        reporter.put(StringDecoder.decode("", ""), encodedPushId == null ? "" : encodedPushId);
        String encodedParam1 = IMHttpParams.encode(param1);
        reporter.put(StringDecoder.decode("", ""), encodedParam1 == null ? "" : encodedParam1);
        String encodedToUrl = IMHttpParams.encode(toUrl);
        reporter.put(StringDecoder.decode("", ""), encodedToUrl == null ? "" : encodedToUrl);
        String encodedFromPackage = IMHttpParams.encode(fromPackage);
        reporter.put(StringDecoder.decode("", ""), encodedFromPackage == null ? "" : encodedFromPackage);
        String encodedPage = IMHttpParams.encode(page);
        reporter.put(StringDecoder.decode("", ""), encodedPage == null ? "" : encodedPage);
        String userId = UserManager.instance.getUserId();
        reporter.put(StringDecoder.decode("", ""), userId == null ? "" : userId);
        String encodedPushUrl = IMHttpParams.encode(pushUrl);
        // VcallUtils.putIntAndGet receives the orientation and reporter.params, and its return
        // value becomes the key for the encoded push URL.
        reporter.put(VcallUtils.putIntAndGet(OrientationUtil.getOrientation(), reporter.params, StringDecoder.decode("", ""), "", ""), encodedPushUrl == null ? "" : encodedPushUrl);
        reporter.put(StringDecoder.decode("", ""), provider);
        reporter.put(VcallUtils.putIntAndGet(isPerf, reporter.params, StringDecoder.decode("", ""), "", ""), callbackCommandUrl);
        // Stored under the same key it was read with, without encoding.
        reporter.set(ConfigStrings.configString21, callbackMessageUrl);
        if(type == PushReporter.SUB_ACK_TYPE_RECEIVE){
            // Whole seconds since the message timestamp on the elapsedRealtime clock, clamped at
            // zero: a timestamp 5,500 ms behind now gives 5, one ahead of now gives 0; this only
            // holds if message.timestamp was taken from that clock.
            long timestamps = (SystemClock.elapsedRealtime() - message.timestamp) / 1000;
            reporter.params.put(StringDecoder.decode("", ""), timestamps<0?0:timestamps);
        }else if(type == PushReporter.SUB_ACK_TYPE_TOKEN_FAILED || type == PushReporter.SUB_ACK_TYPE_TEST_SELF){
            reporter.put(VcallUtils.putIntAndGet(errorCode, reporter.params, StringDecoder.decode("", ""), "", ""), extra == null ? "" : extra);
        }
        // The event is reported for all five ack types, before any queued send, including types
        // that get no operation id.
        reporter.report();

        // operation id sent for this ack type; -1 means nothing is sent
        int opid = -1;
        // Token-failed and self-test types match no case and keep -1.
        switch (type) {
            case PushReporter.SUB_ACK_TYPE_PUSH:
                opid = 23;
                break;
            case PushReporter.SUB_ACK_TYPE_VISIT:
                opid = 25;
                break;
            case PushReporter.SUB_ACK_TYPE_RECEIVE:
                opid = 24;
                break;
        }
        if (opid != -1) {
            // The queued send gets callType, cmd and the callback message URL as read, not the
            // encoded forms.
            ThreadHandlers.postSecondary(new QueuedSendTask(new Analytics(), "", callType, cmd, callbackMessageUrl, opid));
        }
    }
}
