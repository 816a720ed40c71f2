/*
 * Handles a request result for the target held in ReportHelper. All work is posted to the helper's
 * mainHandler, so the message and toasts are issued on that handler's thread. Code 1 sets
 * isVideoReport and sends a ForbidSpeakMsgContent marked as the user's own and checked by the
 * server. Any other code shows one of two toasts, chosen from an optional JSON error body.
 */
package app.livedialog;

import app.AppRuntime;
import app.listener2.Callback;
import app.msg.MessageDispatcher;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ForbidSpeakMsgContent;

import org.json.JSONObject;

public class ForbidSpeakResultHandler implements Callback {
    public final ReportHelper host;

    public ForbidSpeakResultHandler(ReportHelper helper) {
        this.host = helper;
    }

    @Override
    public void onResult(final int i, final Object o) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (i == 1) {
                    host.isVideoReport = true;
                    // With isBeamReport set, the flag argument is 1 and the id sent is the
                    // helper's roomId. Otherwise the flag is 0 and the id is the current user's
                    // id. The current user's nickname is sent either way.
                    ForbidSpeakMsgContent msg = new ForbidSpeakMsgContent(host.reportReason, "",
                            host.targetId, host.targetName, 1, host.isBeamReport ? 1 : 0,
                            host.isBeamReport ? host.roomId : UserManager.instance.getUserId(),
                            UserManager.instance.getUser().nickname, 0);
                    msg.setIsMine(true);
                    msg.setCheckedByServer(1);
                    MessageDispatcher.getInstance().send(msg);
                } else {
                    // Only a String payload is parsed. Error code 9001 shows R.string.ggjjnn and
                    // returns. Any other code, a missing field (optInt gives 0), bad JSON or a
                    // payload that is not a String all fall through to R.string.gguu.
                    if (o instanceof String) {
                        try {
                            JSONObject jobj = new JSONObject((String) o);
                            int errCode = jobj.optInt(StringDecoder.decode("", ""));
                            if (errCode == 9001) {
                                ToastCompat.showResToast(AppRuntime.getContext(), R.string.ggjjnn, 0);
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.gguu, 0);
                }
            }
        });
    }
}
