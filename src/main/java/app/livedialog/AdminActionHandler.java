/*
 * Acts as both the panel callback and the request callback for one report, reading and updating
 * the ReportHelper passed in. onShow submits the report through ReportHelper and records stats.
 * onDismiss logs event 12 and sends a StatusQueryRequest whose reply goes to a ToastCallback.
 * onReset logs event 13. onResult clears isVideoReport for code 1, shows a toast for any other
 * code, and always writes the code, the payload and the target's id, reason and name to the debug
 * log.
 */
package app.livedialog;

import android.content.ContentValues;

import app.AppRuntime;
import app.net3.ApiManager;
import app.chat6.DialogController;
import app.chat6.PanelCallback;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.StatusQueryRequest;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

public class AdminActionHandler implements PanelCallback, Callback {
    public final ReportHelper host;

    public AdminActionHandler(ReportHelper helper) {
        this.host = helper;
    }

    @Override
    public void onShow() {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), 2);
        values.put(StringDecoder.decode("", ""), 1);
        ReportHelper.submitReport(host);
        DialogController.reportStats(5, 0, 2);
    }

    @Override
    public String getLabel() {
        // Reads the helper's field on every call, so the label follows later changes to
        // targetName.
        return host.targetName;
    }

    @Override
    public void onResult(int i, Object o) {
        // Code 1 clears isVideoReport without a toast; any other code shows R.string.iigg and
        // leaves the flag as it was.
        if (i == 1) {
            host.isVideoReport = false;
        } else {
            ToastCompat.showResToast(AppRuntime.getContext(), R.string.iigg, 0);
        }
        StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode("", ""));
        sb.append(i);
        sb.append(StringDecoder.decode("", ""));
        sb.append(o);
        sb.append(StringDecoder.decode("", ""));

        TextHelper.appendPairWithKey(sb, host.targetId, "", "");
        TextHelper.appendPairWithKey(sb, host.reportReason, "", "");
        ChatHelper.appendAndDebugLog(sb, host.targetName);

    }

    @Override
    public void onDismiss() {
        // The report type is 1 when isBeamReport is set and 2 otherwise; onReset uses the same
        // rule with event 13.
        int t = host.isBeamReport ? 1 : 2;
        ReportHelper.sendReportLog(t, host.targetName, 12, 2, host.targetId);
        ApiManager.getInstance();
        ApiManager.BaseRequest request = new StatusQueryRequest(UserManager.instance.getUserId(), host.targetName, host.targetId);
        // The reply to the status query goes to a ToastCallback bound to this same helper.
        request.listener = new ToastCallback(host);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onReset() {
        int t = host.isBeamReport ? 1 : 2;
        ReportHelper.sendReportLog(t, host.targetName, 13, 2, host.targetId);
    }
}
